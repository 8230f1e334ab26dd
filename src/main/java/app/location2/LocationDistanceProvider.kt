/*
 * Formats the distance from the last known location to a given latitude and longitude. It wraps
 * the target point in a Location and hands both points to the DistanceFormatter.
 */
package app.location2

import android.location.Location

class LocationDistanceProvider(private val distanceFormatter: DistanceFormatter) : CoordinateFormatter {

    override fun formatCoordinates(lat: Double, lon: Double, lastLocation: Location?): String? {
        if (lastLocation == null) {
            return null
        }
        val newLocation = createLocation(lat, lon)
        return distanceFormatter.formatDistance(lastLocation, newLocation)
    }

    fun createLocation(latitude: Double, longitude: Double): Location {
        // Only the coordinates are set on the target Location, and its provider name stays empty.
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }
}
