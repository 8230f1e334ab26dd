package casting

import android.location.Location

/**
 * Keeps the locations of a trip: the full history and the ones recorded recently.
 */
interface LocationTracker {
    fun getDistanceFromPrevious(location: Location?): Int

    fun findClosestLocation(timeStamp: Long): Location?

    fun addLocation(location: Location)

    fun clear()

    fun recordLocation(location: Location)

    val recentLocation: List<Location>
}
