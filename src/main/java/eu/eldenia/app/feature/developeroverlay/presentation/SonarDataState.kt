/*
 * Holds a sonar HDOP value, location text, location status and a visibility flag.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

data class SonarDataState(
    val visible: Boolean,
    val hDoPValue: Int,
    val locationValue: String,
    val locationStatus: String,
)
