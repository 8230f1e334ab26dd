/*
 * Holds an optional Location for a casting radius refresh, null by default.
 */
package app.event2

import android.location.Location

data class CastingRadiusRefresh(val location: Location? = null) {

    override fun toString(): String = "OnCastingRadiusRefresh(location=$location)"
}
