/*
 * Selects how calculateAverageLocation derives the accuracy of an averaged location.
 */
package eu.eldenia.app.feature.distancetosonar.data

enum class AccuracyCalculationType {
    MAX_DISTANCE_FROM_CENTER,
    AVERAGE_ACCURACY_FROM_BUFFER,
    MAX_ACCURACY_FROM_BUFFER,
    MAX_DISTANCE_PLUS_MAX_ACCURACY,
}
