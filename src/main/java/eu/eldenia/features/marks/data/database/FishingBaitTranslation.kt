/*
 * Holds per-language names and sort positions for fishing baits, one row per bait and language
 * code, linked to the FishingBait row whose id matches bait_id.
 */
package eu.eldenia.features.marks.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Keep
@Entity(
    tableName = "bait_translations",
    foreignKeys = [
        ForeignKey(
            entity = FishingBait::class,
            parentColumns = ["id"],
            childColumns = ["bait_id"]
        )
    ]
)
data class FishingBaitTranslation(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "bait_id") val baitId: Int,
    @ColumnInfo(name = "language_code") val languageCode: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "order_no") val order: Int?,
    @ColumnInfo(name = "created_on") val createdOn: LocalDateTime,
    @ColumnInfo(name = "updated_on") val updatedOn: LocalDateTime?,
)
