/*
 * Room entity for the baits table, keyed by id with a required code and creation time.
 */
package eu.eldenia.features.marks.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Keep
@Entity(tableName = "baits")
data class FishingBait(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "code")
    val code: String,
    @ColumnInfo(name = "created_on")
    val createdOn: LocalDateTime,
    @ColumnInfo(name = "icon_path")
    val iconPath: String?,
    @ColumnInfo(name = "parent_id")
    val parentId: Int?,
)
