/*
 * Bundles phone and sonar coordinate buffer sizes, average speeds and average phone location
 * accuracy; each field defaults to zero.
 */
package eu.eldenia.app.feature.distancetosonar.data.entities

data class DistanceToSonarMeasuringData(
    val phoneCoordinatesBufferSize: Int = 0,
    val sonarCoordinatesBufferSize: Int = 0,
    val phoneAverageSpeed: Float = 0f,
    val sonarAverageSpeed: Float = 0f,
    val averagePhoneLocationAccuracy: Float = 0f
)
