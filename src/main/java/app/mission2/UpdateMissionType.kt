/*
 * Mission action that sets the mission type to the given value.
 */
package app.mission2

import app.boat.MissionType

data class UpdateMissionType(val missionType: MissionType) : MissionAction
