/*
 * A connection status that carries the device's battery level and whether it is charging.
 */
package app.device5

data class BatteryStateChanged(val batteryLevel: Int, val isCharging: Boolean) : DeviceConnection.ConnectionStatus
