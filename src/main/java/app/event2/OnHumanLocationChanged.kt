/*
 * Event value pairing a required Location with a followLocation flag; it implements no marker
 * interface.
 */
package app.event2

import android.location.Location

data class OnHumanLocationChanged(
    val location: Location,
    val followLocation: Boolean,
)
