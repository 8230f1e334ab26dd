/*
 * Query result embedding a point plus its location_ prefixed location columns.
 */
package app.entity

import androidx.room.Embedded

data class WelmeNoMissionPointWithLocation(
	@Embedded val missionPoint: WelmeNoMissionPointEntity,
	@Embedded(prefix = "location_")  val location: LocationEntity

)
