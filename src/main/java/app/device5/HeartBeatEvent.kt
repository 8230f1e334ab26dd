/*
 * A connect result with no data; its text form reads "HeartBeat", not the class name.
 */
package app.device5

data object HeartBeatEvent : DeviceConnection.ConnectResult {
    override fun toString(): String = "HeartBeat"
}
