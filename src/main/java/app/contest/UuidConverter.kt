package app.contest

import androidx.room.TypeConverter
import java.util.UUID

/**
 * Stores a UUID as its text form, as the contest tables' TEXT id columns hold them.
 */
class UuidConverter {

    @TypeConverter
    fun uuidToString(uuid: UUID?): String? = uuid?.toString()

    @TypeConverter
    fun stringToUuid(value: String?): UUID? = value?.let(UUID::fromString)
}
