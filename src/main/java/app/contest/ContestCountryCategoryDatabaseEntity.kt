/*
 * Defines the Room table of categories within one contest country, each naming the attribute used
 * to order it. Rows disappear with their parent country through the cascading foreign key.
 */
package app.contest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "contest_country_categories",
    indices = [
        Index("contest_country_id")
    ],
    foreignKeys = [
        ForeignKey(
            entity = ContestCountryDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["contest_country_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ContestCountryCategoryDatabaseEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID = UUID.randomUUID(),

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "order_by_attribute")
    val orderByAttribute: String,

    @ColumnInfo(name = "contest_country_id")
    val contestCountryId: UUID

) {
    /**
     * The empty companion gives other code a receiver on which to declare companion extension
     * functions.
     */
    companion object
}
