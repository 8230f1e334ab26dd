/*
 * Wraps a GpsStatus as a DeviceConnection.ConnectResult. Equality and hash depend solely on that
 * status, and toString prints it under the name GadgetGpsStatus.
 */
package app.device5

class GadgetGpsStatusEvent(val gpsStatus: GpsStatus) : DeviceConnection.ConnectResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GadgetGpsStatusEvent) return false

        if (gpsStatus != other.gpsStatus) return false

        return true
    }

    override fun hashCode(): Int {
        return gpsStatus.hashCode()
    }

    override fun toString(): String {
        return "GadgetGpsStatus(gpsStatus=$gpsStatus)"
    }
}
