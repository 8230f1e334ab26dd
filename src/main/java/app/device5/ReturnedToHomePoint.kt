/*
 * A connect result with no data that reports the return to the home point.
 */
package app.device5

data object ReturnedToHomePoint : DeviceConnection.ConnectResult
