/*
 * Describes the distance tile; the defaults yield a hidden tile, and each text line is shown only
 * when its string is non-empty.
 */
package eu.eldenia.app.feature.distancetosonar.presentation

data class DistanceToSonarViewState(
    val visible: Boolean = false,
    val showGpsSearchingAnimation: Boolean = false,
    val distance: Float? = null,
    val distanceValue: String = "",
    val distanceSubValue: String = "",
    val gpsSignalStatusRes: Int = 0,
) {
    val showValue: Boolean
        get() = distanceValue.isNotEmpty()
    val showSubValue: Boolean
        get() = distanceSubValue.isNotEmpty()
}
