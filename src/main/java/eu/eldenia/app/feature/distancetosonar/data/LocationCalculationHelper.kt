/*
 * Contract for averaging fixes into one location using a chosen accuracy mode, and for deriving
 * speed between two fixes or across a list.
 */
package eu.eldenia.app.feature.distancetosonar.data

import app.geo2.GeoLocation

interface LocationCalculationHelper {
    fun calculateAverageLocation(
        locations: List<GeoLocation>,
        useLastLocationTimestamp: Boolean,
        accuracyCalculationType: AccuracyCalculationType = AccuracyCalculationType.MAX_DISTANCE_FROM_CENTER,
    ): GeoLocation

    fun calculateSpeed(firstLocation: GeoLocation, secondLocation: GeoLocation): Float
    fun calculateAverageSpeed(locations: List<GeoLocation>): Float?
}
