/*
 * A connection status with no data, kept as one data object instance.
 */
package app.device5

data object HeartBeat : DeviceConnection.ConnectionStatus
