/*
 * Keeps an in-memory location history. addLocation appends only to the full list, recordLocation
 * appends to both the full and the recent list, and clear empties both. The lookups search only
 * the full list, either by timestamp nearness or by the position of a given entry.
 */
package casting

import android.location.Location
import kotlin.math.abs

internal class LocationHistory : LocationTracker {

    private val locations by lazy<MutableList<Location>> { ArrayList() }
    private val recentLocations by lazy<MutableList<Location>> { ArrayList() }

    /**
     * Returns 0 for a null location, for fewer than two entries, for an unknown location, or for
     * the first entry. Otherwise it truncates distanceBetween from the preceding entry, and with
     * duplicates it uses the first equal one.
     */
    override fun getDistanceFromPrevious(location: Location?): Int {
        if (location == null) return 0
        if (locations.size < 2) return 0
        val currentLocationIndex = locations.indexOf(locations.find { it == location } ?: return 0)
        if (currentLocationIndex - 1 < 0) return 0

        return distanceBetween(locations[currentLocationIndex - 1], location).toInt()
    }

    /**
     * Keeps whichever entry has the nearer timestamp, and ties keep the earlier one. For example,
     * with times 100, 200 and 300, target 240 gives 200, and target 150 keeps 100. An empty
     * history gives null.
     */
    override fun findClosestLocation(timeStamp: Long): Location? {
        val closest = locations.drop(1).fold(locations.firstOrNull()) {
                acc,
                next,
            ->

            acc
                ?.takeIf { abs(timeStamp - it.time) <= abs(timeStamp - next.time) }
                ?: next
        }

        return closest
    }

    override fun addLocation(location: Location) {
        locations.add(location)
    }

    override fun clear() {
        locations.clear()
        recentLocations.clear()
    }

    override fun recordLocation(location: Location) {
        locations.add(location)
        recentLocations.add(location)
    }

    /**
     * Returns the backing list itself, so later recordLocation or clear calls show through to
     * holders.
     */
    override val recentLocation: List<Location>
        get() = recentLocations

    // Returns the negated initial bearing from the first location to the second one.
    fun distanceBetween(firstLocation: Location, secondLocation: Location): Float {
        val results = FloatArray(2)

        Location.distanceBetween(
            firstLocation.latitude,
            firstLocation.longitude,
            secondLocation.latitude,
            secondLocation.longitude,
            results
        )

        return -results[1]
    }
}
