package app.device5

/**
 * The bait boat's state, built anew from its device info.
 */
data class DeviceStateChanged(val deviceState: DeviceState.WelmeNoState) : DeviceConnection.ConnectResult
