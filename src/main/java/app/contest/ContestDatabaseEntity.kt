/*
 * Defines the Room table of contests, the root that the country, period and unread-feed tables
 * reference by its numeric id. The starts_on, ends_on and show_all_users_list columns are indexed
 * so that filtering on them avoids a full scan.
 */
package app.contest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalDateTime

@Entity(
    tableName = "contests",
    indices = [
        Index("starts_on"),
        Index("ends_on"),
        Index("show_all_users_list")
    ]
)
data class ContestDatabaseEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "default_name")
    val defaultName: String,

    @ColumnInfo(name = "agreement_code")
    val agreementCode: String,

    @ColumnInfo(name = "starts_on")
    val startsOn: LocalDate,

    @ColumnInfo(name = "ends_on")
    val endsOn: LocalDate,

    @ColumnInfo(name = "publication_starts_on")
    val publicationStartsOn: LocalDate,

    @ColumnInfo(name = "publication_ends_on")
    val publicationEndsOn: LocalDate,

    @ColumnInfo(name = "items_per_user_allowed")
    val itemsPerUserAllowed: Int,

    @ColumnInfo(name = "leaderboard_time_grain")
    val leaderboardTimeGrain: String,

    @ColumnInfo(name = "show_all_users_list")
    val showAllUsersList: Boolean,

    @ColumnInfo(name = "updated_on")
    val updatedOn: LocalDateTime

) {

    /**
     * The empty companion serves as a receiver for companion extension functions declared
     * elsewhere.
     */
    companion object
}
