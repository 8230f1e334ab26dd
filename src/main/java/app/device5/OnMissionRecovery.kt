/*
 * A connect result with no data that reports a mission recovery.
 */
package app.device5

data object OnMissionRecovery : DeviceConnection.ConnectResult
