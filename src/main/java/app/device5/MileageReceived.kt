/*
 * A connect result that carries a mileage in meters, held as a Float.
 */
package app.device5

data class MileageReceived(val mileageInMeters: Float) : DeviceConnection.ConnectResult
