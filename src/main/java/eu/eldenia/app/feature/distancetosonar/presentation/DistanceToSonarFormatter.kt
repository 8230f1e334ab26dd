package eu.eldenia.app.feature.distancetosonar.presentation

/**
 * Distance to the sonar is received in meters, formatted according to current settings
 */
interface DistanceToSonarFormatter {

    /**
     * Format value in [distanceInMeters] with respect to the current units mode
     */
    fun format(distanceInMeters: Double): String

    /**
     * Returned units symbol will be formatted according to the current settings
     */
    val unitsSymbol: String
}
