package app.mission2

import app.device5.DeviceState

/** The reviewed scan's sonar: its recorded details, then the reading at the player's position. */
data class DeviceStateUpdated(val deviceState: DeviceState)
