/*
 * Carries a BoatAlarm as a DeviceConnection.ConnectResult with hand-written value semantics.
 * Equality and hash both depend only on the alarm, so equal events hash alike.
 */
package app.device5

import app.boat.BoatAlarm

class EmergencyReasonChangedEvent(val emergencyReason: BoatAlarm) :
    DeviceConnection.ConnectResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmergencyReasonChangedEvent) return false

        if (emergencyReason != other.emergencyReason) return false

        return true
    }

    override fun hashCode(): Int {
        return emergencyReason.hashCode()
    }

    override fun toString(): String {
        return "EmergencyReasonChanged(emergencyReason=$emergencyReason)"
    }
}
