/*
 * Defines the Room table of attribute names belonging to a country category. Each row points at
 * its parent category by UUID, and deleting that category removes its attributes through the
 * cascading foreign key.
 */
package app.contest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "contest_country_category_attributes",
    indices = [
        Index("contest_country_category_id")
    ],
    foreignKeys = [
        ForeignKey(
            entity = ContestCountryCategoryDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["contest_country_category_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ContestCountryCategoryAttributeDatabaseEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID = UUID.randomUUID(),

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "contest_country_category_id")
    val contestCountryCategoryId: UUID

)
