/*
 * Mission action that sets the emergency reason to the given boat alarm.
 */
package app.mission2

import app.boat.BoatAlarm

data class UpdateEmergencyReason(val emergencyReason: BoatAlarm) : MissionAction
