/*
 * Resolves a moon phase name into a hemisphere-aware icon resource and a localised label.
 * getMoonPhaseIconId parses the name with MoonPhase.from, derives the hemisphere from the sign of
 * the latitude and routes to the northern or southern icon table. getMoonPhaseString parses the
 * name the same way but uses one string table for both hemispheres, resolving it through the
 * injected ResourceProvider. Every lookup is an exhaustive when over the enum, so a new MoonPhase
 * value will not compile until each table covers it.
 */
package eu.eldenia.app.feature.weather.forecast

import eu.eldenia.app.feature.weather.forecast.data.Hemisphere
import eu.eldenia.app.feature.weather.forecast.data.MoonPhase
import eu.eldenia.fishdeeper.R
import app.location2.ResourceProvider

class WeatherMoonPhaseMapper(val resourceProvider: ResourceProvider) : MoonPhaseMapper {

    private fun getNorthernPhases(moonPhase: MoonPhase) = when (moonPhase) {
        MoonPhase.NEW_MOON -> R.drawable.ic_nhm_new_moon
        MoonPhase.WAXING_CRESCENT -> R.drawable.ic_nhm_waxing_crescent
        MoonPhase.FIRST_QUARTER -> R.drawable.ic_nhm_first_quarter
        MoonPhase.WAXING_GIBBOUS -> R.drawable.ic_nhm_waxing_gibbous
        MoonPhase.FULL_MOON -> R.drawable.ic_nhm_full_moon
        MoonPhase.WANING_GIBBOUS -> R.drawable.ic_nhm_waning_gibbous
        MoonPhase.LAST_QUARTER -> R.drawable.ic_nhm_last_quarter
        MoonPhase.WANING_CRESCENT -> R.drawable.ic_nhm_waning_crescent
    }

    private fun getSouthernPhases(moonPhase: MoonPhase) = when (moonPhase) {
        MoonPhase.NEW_MOON -> R.drawable.ic_shm_new_moon
        MoonPhase.WAXING_CRESCENT -> R.drawable.ic_shm_waxing_crescent
        MoonPhase.FIRST_QUARTER -> R.drawable.ic_shm_first_quarter
        MoonPhase.WAXING_GIBBOUS -> R.drawable.ic_shm_waxing_gibbous
        MoonPhase.FULL_MOON -> R.drawable.ic_shm_full_moon
        MoonPhase.WANING_GIBBOUS -> R.drawable.ic_shm_waning_gibbous
        MoonPhase.LAST_QUARTER -> R.drawable.ic_shm_last_quarter
        MoonPhase.WANING_CRESCENT -> R.drawable.ic_shm_waning_crescent
    }

    /**
     * Both hemisphere tables cover the same eight phases; only the drawable set differs.
     */
    private fun mapIconId(moonPhase: MoonPhase, hemisphere: Hemisphere) = when (hemisphere) {
        Hemisphere.NORTHERN -> getNorthernPhases(moonPhase)
        Hemisphere.SOUTHERN -> getSouthernPhases(moonPhase)
    }

    private fun mapStringId(moonPhase: MoonPhase) = when (moonPhase) {
        MoonPhase.NEW_MOON -> R.string.weather_message_moon_phase_new_moon
        MoonPhase.WAXING_CRESCENT -> R.string.weather_message_moon_phase_waxing_crescent
        MoonPhase.FIRST_QUARTER -> R.string.weather_message_moon_phase_first_quarter
        MoonPhase.WAXING_GIBBOUS -> R.string.weather_message_moon_phase_waxing_gibbous
        MoonPhase.FULL_MOON -> R.string.weather_message_moon_phase_full_moon
        MoonPhase.WANING_GIBBOUS -> R.string.weather_message_moon_phase_waning_gibbous
        MoonPhase.LAST_QUARTER -> R.string.weather_message_moon_phase_last_quarter
        MoonPhase.WANING_CRESCENT -> R.string.weather_message_moon_phase_waning_crescent
    }

    override fun getMoonPhaseIconId(moonPhase: String, latitude: Double): Int {
        // Zero counts as northern, so the equator gets the northern icon. A latitude of -0.5 gets
        // the southern one, and NaN also lands on southern because NaN >= 0 is false.
        val hemisphere = if (latitude >= 0) Hemisphere.NORTHERN else Hemisphere.SOUTHERN
        return mapIconId(MoonPhase.from(moonPhase), hemisphere)
    }

    /**
     * The label is the same in both hemispheres, so no latitude is needed here.
     */
    override fun getMoonPhaseString(moonPhase: String): String =
        resourceProvider.getString(mapStringId(MoonPhase.from(moonPhase)))
}
