/*
 * Averages a buffer of fixes into one location and estimates speed across fixes.
 * calculateAverageLocation takes the arithmetic mean of latitudes and longitudes. It then derives
 * that mean's accuracy with the chosen AccuracyCalculationType: from the fixes' spread around the
 * mean, from their reported accuracies, or from both. Speeds are in km/h.
 */
@file:JvmName("LocationCalculationHelperKt")

package eu.eldenia.app.feature.distancetosonar.data

import app.geo2.GeoLocation
import kotlin.math.min

internal class LocationCalculationHelperImpl : LocationCalculationHelper {
    override fun calculateAverageLocation(
        locations: List<GeoLocation>,
        useLastLocationTimestamp: Boolean,
        accuracyCalculationType: AccuracyCalculationType
    ): GeoLocation {
        val meanLatitude = locations.fold(0.0) { sum, location -> sum + location.latitude } / locations.size
        val meanLongitude = locations.fold(0.0) { sum, location -> sum + location.longitude } / locations.size
        // When useLastLocationTimestamp is set, the result takes the last element's time, or the
        // current clock if the list is empty. Otherwise the result is stamped with the current
        // time.
        val timestamp = if (useLastLocationTimestamp) {
            locations.lastOrNull()?.timestamp ?: System.currentTimeMillis()
        } else {
            System.currentTimeMillis()
        }

        // This accuracy-less location only serves as the centre for the distance-based modes.
        val geoLocation = GeoLocation(meanLatitude, meanLongitude, timestamp = timestamp)

        val accuracy = when (accuracyCalculationType) {
            AccuracyCalculationType.MAX_DISTANCE_FROM_CENTER -> calculateMaxDistanceFromCenter(locations, geoLocation)
            AccuracyCalculationType.AVERAGE_ACCURACY_FROM_BUFFER -> calculateAverageAccuracy(locations)
            AccuracyCalculationType.MAX_ACCURACY_FROM_BUFFER -> calculateMaxAccuracy(locations)
            AccuracyCalculationType.MAX_DISTANCE_PLUS_MAX_ACCURACY -> calculateMaxDistancePlusAccuracy(locations, geoLocation)
        }

        return GeoLocation(geoLocation.latitude, geoLocation.longitude, accuracy, geoLocation.timestamp)
    }

    private fun calculateAverageAccuracy(locations: List<GeoLocation>): Float {
        return if (locations.size == 1) {
            locations.firstOrNull()?.accuracy ?: ACCURACY_FALLBACK
        } else {
            val meanAccuracy = locations.map { it.accuracy }.average().toFloat()
            // Mean of the buffered accuracies, e.g. 4, 6, 12 gives 22 / 3 ≈ 7.3. An empty buffer
            // gives the fallback.
            if (locations.isEmpty()) ACCURACY_FALLBACK else meanAccuracy
        }
    }

    private fun calculateMaxAccuracy(locations: List<GeoLocation>): Float {
        return if (locations.size == 1) {
            locations.firstOrNull()?.accuracy ?: ACCURACY_FALLBACK
        } else {
            locations.maxByOrNull { it.accuracy }?.accuracy ?: ACCURACY_FALLBACK
        }
    }

    private fun calculateMaxDistanceFromCenter(
        locations: List<GeoLocation>,
        center: GeoLocation
    ): Float {
        // A single fix has no spread, so its own reported accuracy is used.
        return if (locations.size == 1) {
            locations.firstOrNull()?.accuracy ?: ACCURACY_FALLBACK
        } else {
            // Gives the buffer's radius. For example, fixes 3 m and 7 m from the mean give 7, and
            // an empty list gives 0.
            val maxLocation = locations.maxByOrNull { center.distanceToLocation(it) }

            (maxLocation
                ?.let { it.distanceToLocation(center) }
                ?: ACCURACY_FALLBACK)
                .toFloat()
        }
    }

    private fun calculateMaxDistancePlusAccuracy(
        locations: List<GeoLocation>,
        center: GeoLocation
    ): Float {
        // The spread is added to the worst reported accuracy and the sum is capped at 9. For
        // example, a spread of 4 and a maximum accuracy of 7 give 11, which becomes 9.
        val maxDistanceFromCenter = calculateMaxDistanceFromCenter(locations, center)
        val maxAccuracy = calculateMaxAccuracy(locations)

        val calculatedAccuracy = maxDistanceFromCenter + maxAccuracy

        return min(
            calculatedAccuracy,
            DistanceToSonarSettings.MIN_DISTANCE_TO_SHOW.toFloat() - 1f // keep below MIN_DISTANCE_TO_SHOW
        )
    }

    override fun calculateAverageSpeed(locations: List<GeoLocation>): Float? {
        // With N fixes, the N − 1 consecutive pair speeds are averaged, and null is returned if
        // none of them is finite.
        if (locations.size <= 1) return null

        // Pairs with equal timestamps give no finite speed and are skipped.
        return locations.zipWithNext { previousLocation, nextLocation ->
            calculateSpeed(previousLocation, nextLocation)
        }.filter { it.isFinite() }
            .takeIf { it.isNotEmpty() }
            ?.average()
            ?.toFloat()
    }

    /**
     * For example, 500 m covered in 180,000 ms is 0.5 km over 0.05 h, giving 10 km/h. A second fix
     * that is older than the first gives a negative speed.
     */
    override fun calculateSpeed(firstLocation: GeoLocation, secondLocation: GeoLocation): Float {
        val timeDiff = secondLocation.timestamp - firstLocation.timestamp
        val hours = timeDiff / HOUR_IN_MILLIS

        val distance = firstLocation.distanceToLocation(secondLocation)
        val kilometers = distance / KILOMETER_IN_METERS

        return (kilometers / hours).toFloat()
    }
}

/**
 * 3,600,000 milliseconds per hour.
 */
private const val HOUR_IN_MILLIS = 60 * 60 * 1000f
private const val KILOMETER_IN_METERS = 1000f

private const val ACCURACY_FALLBACK = 0f
