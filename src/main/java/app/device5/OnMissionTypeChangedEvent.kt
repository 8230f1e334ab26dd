/*
 * Reports a MissionType as a DeviceConnection.ConnectResult. Equality is by mission type alone,
 * checked after an identity shortcut, and hashCode delegates to it to stay consistent.
 */
package app.device5

import app.boat.MissionType

class OnMissionTypeChangedEvent(val missionType: MissionType) : DeviceConnection.ConnectResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnMissionTypeChangedEvent) return false

        if (missionType != other.missionType) return false

        return true
    }

    override fun hashCode(): Int {
        return missionType.hashCode()
    }

    override fun toString(): String {
        return "OnMissionTypeChanged(missionType=$missionType)"
    }
}
