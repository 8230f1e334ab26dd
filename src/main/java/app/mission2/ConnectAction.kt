package app.mission2

import app.device5.Device

/** The devices that a scan for gadgets found, or that the user connected before. */
data class ConnectAction(val devices: List<Device>)
