/*
 * Defines the Room table of named date ranges within a contest. Each row is keyed by a random UUID
 * and is deleted along with its contest through the cascading foreign key.
 */
package app.contest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.util.UUID

@Entity(
    tableName = "contest_periods",
    indices = [
        Index("contest_id")
    ],
    foreignKeys = [
        ForeignKey(
            entity = ContestDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["contest_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ContestPeriodDatabaseEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID = UUID.randomUUID(),

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "starts_on")
    val startsOn: LocalDate,

    @ColumnInfo(name = "ends_on")
    val endsOn: LocalDate,

    @ColumnInfo(name = "contest_id")
    val contestId: Long

) {
    companion object
}
