/*
 * Stores per-language names and sort positions for fishing techniques, each row pointing by
 * technique_id to a techniques row, column for column like the bait translations.
 */
package eu.eldenia.features.marks.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * The foreign key keeps Room's default actions, so deleting or changing a referenced technique id
 * does not cascade to its translations.
 */
@Keep
@Entity(
    tableName = "technique_translations",
    foreignKeys = [
        ForeignKey(
            entity = FishingTechnique::class,
            parentColumns = ["id"],
            childColumns = ["technique_id"]
        )
    ]
)
data class FishingTechniqueTranslation(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "technique_id") val techniqueId: Int,
    @ColumnInfo(name = "language_code") val languageCode: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "order_no") val order: Int?,
    @ColumnInfo(name = "created_on") val createdOn: LocalDateTime,
    @ColumnInfo(name = "updated_on") val updatedOn: LocalDateTime?,
)
