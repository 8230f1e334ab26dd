/*
 * A timestamped sonar reading of depth, frequency, weed height and fish presence.
 */
package eu.eldenia.app.feature.bathymetry

data class SonarMeasurements(
    val timestamp: Long,
    val depth: Float,
    val frequency: Byte,
    val weedHeight: Float,
    val fishesFound: Boolean
)
