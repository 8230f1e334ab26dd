/*
 * Wraps one android.location.Location, and the class adds no fields of its own.
 */
package app.event2

import android.location.Location

data class LocationUpdate(val location: Location)
