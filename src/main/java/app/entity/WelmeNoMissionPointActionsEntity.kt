/*
 * Room row type linking an action value to a mission point id, with mission_point indexed for
 * lookups by point.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_welmeno_mission_point_action")
data class WelmeNoMissionPointActionsEntity(
	@PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") val id: Long?,
	@ColumnInfo(name = "action") val action: Long?,
	@ColumnInfo(name = "mission_point", index = true) val missionPointId: Long?)
