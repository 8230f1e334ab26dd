/*
 * A connection status with no data; as a data object, it has a single shared instance.
 */
package app.device5

data object DeeperInfoChanged : DeviceConnection.ConnectionStatus
