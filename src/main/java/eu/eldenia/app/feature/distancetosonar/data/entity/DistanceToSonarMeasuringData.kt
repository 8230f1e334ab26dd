/*
 * Immutable snapshot of buffer sizes, average speeds and phone fix accuracy, with every value zero
 * by default.
 */
package eu.eldenia.app.feature.distancetosonar.data.entity

data class DistanceToSonarMeasuringData(
    val phoneCoordinatesBufferSize: Int = 0,
    val sonarCoordinatesBufferSize: Int = 0,
    val phoneAverageSpeed: Float = 0f,
    val sonarAverageSpeed: Float = 0f,
    val averagePhoneLocationAccuracy: Float = 0f,
)
