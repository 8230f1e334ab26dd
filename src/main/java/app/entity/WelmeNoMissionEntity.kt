/*
 * Room row type for tbl_welmeno_mission with type, status and start and end times; mission point
 * rows point at its id through a foreign key.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_welmeno_mission")
data class WelmeNoMissionEntity(
	@PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") val id: Long?,
	@ColumnInfo(name = "type") val type: String?,
	@ColumnInfo(name = "start_time") val startTime: Long?,
	@ColumnInfo(name = "end_time") val endTime: Long?,
	@ColumnInfo(name = "status") val status: String?)
