/*
 * Keeps a bounded buffer of recent location fixes and returns an averaged location built by the
 * helper from that buffer. Each call with a new fix first resets the buffer if enough fixes were
 * rejected or the newest kept fix is too old. It then accepts or rejects the fix by comparing its
 * speed from the last kept fix with the running average speed, and recomputes that average. The
 * buffer drops its oldest fix once it holds more than maxLocationsCount.
 */
package eu.eldenia.app.feature.distancetosonar.data

import app.geo2.GeoLocation

class LocationHolderImpl(
    private val maxLocationsCount: Int,
    private val maxLocationsSpeedDiff: Float,
    private val locationCalculationHelper: LocationCalculationHelper,
) : LocationHolder {

    companion object {
        /**
         * A reset happens when the rejected-fix count equals this value, checked before the next
         * distinct fix is handled.
         */
        private const val BAD_COORDINATES_TO_RESET = 5
        /**
         * Milliseconds, compared against System.currentTimeMillis, so fix timestamps must use the
         * same epoch-millisecond clock.
         */
        private const val MAX_TIME_INTERVAL_BETWEEN_COORDINATES = 3000L
    }

    /**
     * Stays null until the first fix is added; while it is null or the buffer is empty, fixes are
     * accepted without a speed check.
     */
    private var _averageSpeed: Float? = null
    private var badCoordinatesCount = 0
    private val locations = mutableListOf<GeoLocation>()

    private fun checkAndAddLocation(location: GeoLocation) {
        val currentAverageSpeed = _averageSpeed

        if (locations.isNotEmpty() && currentAverageSpeed != null) {
            val lastLocation = locations.lastOrNull()
            if (lastLocation != null) {
                val currentLocationSpeed = locationCalculationHelper.calculateSpeed(
                    firstLocation = lastLocation,
                    secondLocation = location,
                )

                // Only speeds above the average are limited. Example: with an average of 2.0 and a
                // limit of 3.0, a speed of 4.5 gives 2.5 and is kept, while 5.0 gives 3.0 and is
                // rejected and counted.
                if (currentLocationSpeed - currentAverageSpeed < maxLocationsSpeedDiff) {
                    locations.add(location)
                } else {
                    badCoordinatesCount++
                }
            }
        } else {
            locations.add(location)
        }

        // At most one fix is added per call, so dropping a single oldest entry keeps the size at
        // the cap.
        if (locations.size > maxLocationsCount) {
            locations.removeFirst()
        }
    }

    private fun checkBadCoordinatesCount() {
        if (badCoordinatesCount == BAD_COORDINATES_TO_RESET) {
            reset()
        }
    }

    private fun checkTimeIntervalBetweenCoordinates() {
        val now = System.currentTimeMillis()

        // With an empty buffer nothing happens.
        locations.lastOrNull()
            ?.takeIf { now - it.timestamp > MAX_TIME_INTERVAL_BETWEEN_COORDINATES }
            ?.let {
                reset()
            }
    }

    // True when no buffered location has the same coordinates and accuracy.
    private val GeoLocation.differs: Boolean
        get() = locations.none {
            it.latitude == this.latitude &&
                    it.longitude == this.longitude &&
                    it.accuracy == this.accuracy
        }

    private fun updateAverageSpeed() {
        if (locations.isEmpty()) return
        // Passes a copy of the buffer.
        _averageSpeed = locationCalculationHelper.calculateAverageSpeed(locations.toList())
    }

    override fun addAndGetAverage(location: GeoLocation): GeoLocation {
        // A repeated fix leaves the buffer untouched, and its average takes the current time
        // instead of the last fix's.
        val differs = location.differs

        if (differs) {
            // The resets run before adding, so a fix that arrives after a gap of more than 3000 ms
            // starts a fresh buffer and is accepted unchecked.
            checkBadCoordinatesCount()
            checkTimeIntervalBetweenCoordinates()
            checkAndAddLocation(location)
            updateAverageSpeed()
        }

        return locationCalculationHelper.calculateAverageLocation(
            locations = locations.toList(),
            useLastLocationTimestamp = differs,
        )
    }

    /**
     * Reads 0 before any fix has been added.
     */
    override val averageSpeed: Float
        get() = (_averageSpeed ?: 0f)

    override val bufferSize: Int
        get() = locations.size

    override fun reset() {
        locations.clear()
        badCoordinatesCount = 0
    }
}
