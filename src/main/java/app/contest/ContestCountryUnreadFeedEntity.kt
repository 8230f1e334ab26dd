/*
 * Defines the Room table of unread counts per contest country, with one row per starting time.
 * Rows cascade away when either the contest row or the country row is deleted.
 */
package app.contest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import java.time.LocalDateTime
import java.util.UUID

@Entity(
    tableName = "contest_country_unread_feed",
    indices = [
        Index("contest_id"),
        Index("contest_country_id")
    ],
    primaryKeys = ["contest_id", "contest_country_id", "time_from"],
    foreignKeys = [
        ForeignKey(
            entity = ContestDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["contest_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ContestCountryDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["contest_country_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ContestCountryUnreadFeedEntity(

    @ColumnInfo(name = "contest_id")
    val contestId: Long,

    @ColumnInfo(name = "contest_country_id")
    val contestCountryId: UUID,

    @ColumnInfo(name = "time_from")
    val timeFrom: LocalDateTime,

    @ColumnInfo(name = "count")
    val count: Int

)
