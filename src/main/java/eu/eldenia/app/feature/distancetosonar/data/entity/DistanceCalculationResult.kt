/*
 * Root of all distance results, including two outcomes that carry no distance.
 */
package eu.eldenia.app.feature.distancetosonar.data.entity

sealed class DistanceCalculationResult {

    object NoAccurateGps : DistanceCalculationResult()

    object Empty : DistanceCalculationResult()
}
