/*
 * Room row type for one ordered mission point, holding a location id, reach time and mark id.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * A non-null mission_id must match an existing mission id, so the mission row has to be inserted
 * first; mission_id is indexed for that check.
 */
@Entity(
		tableName = "tbl_welmeno_mission_point", foreignKeys = [
	ForeignKey(
			entity = WelmeNoMissionEntity::class,
			parentColumns = arrayOf("id"),
			childColumns = arrayOf("mission_id")
	)
])
data class WelmeNoMissionPointEntity(
	@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long?,
	@ColumnInfo(name = "path_index") val pathIndex: Long?,
	@ColumnInfo(name = "location") val location: Long?,
	@ColumnInfo(name = "reached_time") val reachedTime: Long?,
	@ColumnInfo(name = "mark_id") val markId: String?,
	@ColumnInfo(name = "mission_id", index = true) val missionId: Long?)
