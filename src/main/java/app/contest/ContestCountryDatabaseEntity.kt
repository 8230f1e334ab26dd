/*
 * Defines the Room table linking a contest to a country code. Its random UUID is the parent key
 * for category and unread-feed rows, and deleting the contest cascades here.
 */
package app.contest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "contest_countries",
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
data class ContestCountryDatabaseEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: UUID = UUID.randomUUID(),

    @ColumnInfo(name = "country_code")
    val countryCode: String,

    @ColumnInfo(name = "contest_id")
    val contestId: Long

)
