/*
 * Event carrying the boat alarm now set as the emergency reason.
 */
package app.mission.events

import app.boat.BoatAlarm

data class EmergencyReasonChanged(val emergencyReason: BoatAlarm) : ConnectionStatus.ConnectionAttempt
