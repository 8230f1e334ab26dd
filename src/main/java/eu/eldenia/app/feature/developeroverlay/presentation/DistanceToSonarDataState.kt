/*
 * Groups the distance-to-sonar section's visibility with buffer sizes, average speeds and average
 * phone accuracy.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

internal data class DistanceToSonarDataState(
    val visible: Boolean,
    val phoneBufferSize: Int,
    val sonarBufferSize: Int,
    val phoneAverageSpeed: Float,
    val sonarAverageSpeed: Float,
    val averagePhoneLocationAccuracy: Float,
)
