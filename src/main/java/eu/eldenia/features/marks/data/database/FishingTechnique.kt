/*
 * Maps one fishing technique to a techniques row, identified by a caller-supplied id and a code,
 * with an optional icon path and parent_id.
 */
package eu.eldenia.features.marks.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Keep
@Entity(tableName = "techniques")
data class FishingTechnique(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "created_on") val createdOn: LocalDateTime,
    @ColumnInfo(name = "icon_path") val iconPath: String?,
    @ColumnInfo(name = "parent_id") val parentId: Int?,
)
