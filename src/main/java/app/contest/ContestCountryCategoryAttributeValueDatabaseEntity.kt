/*
 * Defines the Room table of values for a category attribute, the lowest level of the chain
 * contest, country, category, attribute, value. Deleting the parent attribute cascades to its
 * values.
 */
package app.contest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "contest_country_category_attribute_values",
    indices = [
        Index("contest_country_category_attribute_id")
    ],
    foreignKeys = [
        ForeignKey(
            entity = ContestCountryCategoryAttributeDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["contest_country_category_attribute_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ContestCountryCategoryAttributeValueDatabaseEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID = UUID.randomUUID(),

    @ColumnInfo(name = "value")
    val value: String,

    @ColumnInfo(name = "contest_country_category_attribute_id")
    val contestCountryCategoryAttributeId: UUID

)
