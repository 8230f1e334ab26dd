/*
 * A connect result with no data that asks for a settings refresh.
 */
package app.device5

data object OnSettingsRefresh : DeviceConnection.ConnectResult
