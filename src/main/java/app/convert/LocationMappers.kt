/*
 * Two-way mapping between Location and GeoLocation; the reverse direction keeps only the
 * coordinates.
 */
package app.convert

import android.location.Location
import app.geo2.GeoLocation

fun Location.toLocationData(): GeoLocation {
    return GeoLocation(latitude, longitude, accuracy, time)
}

fun GeoLocation.toLocation(): Location {
    // These locals stop the apply block from reading the new Location's own latitude and
    // longitude.
    val latitude = latitude
    val longitude = longitude
    return Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }
}
