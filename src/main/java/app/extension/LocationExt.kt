/*
 * Gives a fix's age in milliseconds as the absolute gap between its time and now.
 */
package app.extension

import android.location.Location
import kotlin.math.abs

internal fun Location.locationAge(): Long {
    return abs(time - System.currentTimeMillis())
}
