/*
 * Event carrying a sonar location and a follow flag; only code in the same module can construct
 * it.
 */
package app.event2

import android.location.Location

data class OnSonarIconChanged internal constructor(
    val location: Location,
    val followLocation: Boolean,
)
