/*
 * Room row type for tbl_welmeno_state, a timed snapshot of speed, direction, control and GPS
 * status, temperature and two location ids.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_welmeno_state")
data class WelmeNoStateEntity(
	@PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") val id: Long?,
	@ColumnInfo(name = "connectionQuality") val connectionQuality: Long?,
	@ColumnInfo(name = "speed") val speed: Long?,
	@ColumnInfo(name = "hdop") val hdop: Int?,
	@ColumnInfo(name = "direction") val direction: Long?,
	@ColumnInfo(name = "controlState") val controlState: Long?,
	@ColumnInfo(name = "location") val location: Long?,
	@ColumnInfo(name = "user_location") val userLocation: Long?,
	@ColumnInfo(name = "time") val time: Long?,
	@ColumnInfo(name = "is_in_water") val isInWater: Long?,
	@ColumnInfo(name = "target_point_index") val targetPointIndex: Long?,
	@ColumnInfo(name = "temperature") val temperature: Float?,
	@ColumnInfo(name = "gps_status") val gpsStatus: Int?,
	@ColumnInfo(name = "has_home_point_set") val hasHomePointSet: Long?
)
