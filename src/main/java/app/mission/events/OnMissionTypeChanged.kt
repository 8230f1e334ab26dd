/*
 * Event carrying the new mission type as a connection-attempt update.
 */
package app.mission.events

import app.boat.MissionType

data class OnMissionTypeChanged(val missionType: MissionType) : ConnectionStatus.ConnectionAttempt
