/*
 * Turns a moon phase string into an icon resource id and display text.
 */
package eu.eldenia.app.feature.weather.forecast

interface MoonPhaseMapper {
    fun getMoonPhaseIconId(moonPhase: String, latitude: Double): Int
    fun getMoonPhaseString(moonPhase: String): String
}
