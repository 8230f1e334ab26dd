package app.zalsadex

import androidx.room.TypeConverter
import java.time.LocalDateTime

/** The fishing database keeps its dates (created_on, updated_on) as ISO text. */
class Converters {
    @TypeConverter
    fun toDateTime(text: String?): LocalDateTime? = text?.let(LocalDateTime::parse)

    @TypeConverter
    fun fromDateTime(dateTime: LocalDateTime?): String? = dateTime?.toString()
}
