/*
 * Plain data holder for a boat position update: a Location, an optional Line, an integer angle and
 * a follow flag.
 */
package app.event2

import android.location.Location
import com.rallevia.vectorelements.Line

internal data class BoatLocationChanged(
    val location: Location,
    val line: Line?,
    val boatAngle: Int,
    val followLocation: Boolean,
) {

    override fun toString(): String =
        "OnBoatLocationChanged(location=$location, line=$line, boatAngle=$boatAngle, followLocation=$followLocation)"
}
