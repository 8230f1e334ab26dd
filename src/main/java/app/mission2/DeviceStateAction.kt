package app.mission2

import app.device5.DeviceState

/** The state that the connected device reports now. */
data class DeviceStateAction(val deviceState: DeviceState)
