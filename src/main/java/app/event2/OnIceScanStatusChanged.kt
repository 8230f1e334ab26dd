/*
 * Event value with a nullable Location and two flags, so handlers must also cover an absent
 * location.
 */
package app.event2

import android.location.Location

data class OnIceScanStatusChanged(
    val location: Location?,
    val followLocation: Boolean,
    val isUserLocationShown: Boolean,
)
