package app.event2

import android.location.Location
import com.rallevia.vectorelements.Line

internal data class WelmeNoLocationChanged(
    val location: Location,
    val line: Line?,
    val welmeNoAngle: Int,
    val followLocation: Boolean,
) {

    /**
     * Printed as OnWelmeNoLocationChanged; a missing line shows as null here.
     */
    override fun toString(): String =
        "OnWelmeNoLocationChanged(location=$location, line=$line, welmeNoAngle=$welmeNoAngle, followLocation=$followLocation)"
}
