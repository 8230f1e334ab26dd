/*
 * Holds a timestamped coordinate with its accuracy and computes great-circle distances with the
 * haversine formula on a sphere of fixed radius. A single shared all-NaN instance serves as the
 * invalid marker.
 */
package app.geo2

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

data class GeoLocation(
    var latitude: Double,
    var longitude: Double,
    val accuracy: Float = 0f,
    var timestamp: Long = System.currentTimeMillis()
) {
    fun distanceToLocation(other: GeoLocation): Double {
        return distanceTo(other.latitude, other.longitude)
    }

    /**
     * Gives the distance to another location in meters
     */
    fun distanceTo(latitude: Double, longitude: Double): Double {
        val r = 6_378_137.0 // earth's radius in meters

        val la1 = Math.toRadians(this.latitude)
        val lo1 = Math.toRadians(this.longitude)
        val la2 = Math.toRadians(latitude)
        val lo2 = Math.toRadians(longitude)

        // h is the haversine of the central angle. For two equator points one degree of longitude
        // apart, h = sin²(0.5°) ≈ 7.6e-5.
        val h = haversine(la2 - la1) + cos(la1) * cos(la2) * haversine(
            lo2 - lo1
        )

        // Continuing the example: 2 · 6,378,137 · asin(√7.6e-5) ≈ 111,319 m. A NaN coordinate on
        // either side yields NaN.
        return 2 * r * asin(sqrt(h))
    }

    fun haversine(angle: Double) = sin(angle / 2).pow(2)

    override fun toString(): String =
        "Location(latitude=$latitude, longitude=$longitude, accuracy=$accuracy, timestamp=$timestamp)"

    companion object {
        @JvmStatic
        val invalid: GeoLocation
            get() = INVALID

        /**
         * The invalid getter always returns this one instance, not a fresh copy each time.
         */
        private val INVALID: GeoLocation = GeoLocation(latitude = Double.NaN, longitude = Double.NaN, accuracy = Float.NaN, timestamp = Long.MIN_VALUE)
    }
}
