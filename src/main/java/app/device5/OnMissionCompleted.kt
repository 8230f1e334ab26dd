/*
 * A connect result with no data that reports a finished mission.
 */
package app.device5

data object OnMissionCompleted : DeviceConnection.ConnectResult
