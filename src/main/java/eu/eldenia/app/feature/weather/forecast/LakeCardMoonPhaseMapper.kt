/*
 * Maps moon phase strings to drawable and string resources for display. Both public methods parse
 * the string with MoonPhase.from, then pick a resource through an exhaustive when. The icon path
 * also picks a hemisphere from the latitude. The southern table mirrors the northern one: waxing
 * phases get waning drawables and the reverse, while new and full moon stay the same. The text
 * lookup ignores hemisphere and resolves the string through the injected ResourceProvider.
 */
package eu.eldenia.app.feature.weather.forecast

import app.location2.ResourceProvider
import eu.eldenia.app.feature.weather.forecast.data.Hemisphere
import eu.eldenia.app.feature.weather.forecast.data.MoonPhase
import eu.eldenia.fishdeeper.R

class LakeCardMoonPhaseMapper(val resourceProvider: ResourceProvider) : MoonPhaseMapper {
    private fun getNorthernPhases(moonPhase: MoonPhase): Int {
        return when (moonPhase) {
            MoonPhase.NEW_MOON -> R.drawable.ic_moon_new_0
            MoonPhase.WAXING_CRESCENT -> R.drawable.ic_moon_waxing_crescent_2
            MoonPhase.FIRST_QUARTER -> R.drawable.ic_moon_first_quarter_3
            MoonPhase.WAXING_GIBBOUS -> R.drawable.ic_moon_waxing_gibbous_4
            MoonPhase.FULL_MOON -> R.drawable.ic_moon_full_5
            MoonPhase.WANING_GIBBOUS -> R.drawable.ic_moon_waning_gibbous_6
            MoonPhase.LAST_QUARTER -> R.drawable.ic_moon_last_quarter_7
            MoonPhase.WANING_CRESCENT -> R.drawable.ic_moon_waning_crescent_8
        }
    }

    /**
     * Southern-hemisphere table: same phase as the northern one, but with the mirrored drawable,
     * e.g. WAXING_CRESCENT shows the waning crescent icon.
     */
    private fun getSouthernPhases(moonPhase: MoonPhase): Int {
        return when (moonPhase) {
            MoonPhase.NEW_MOON -> R.drawable.ic_moon_new_0
            MoonPhase.WAXING_CRESCENT -> R.drawable.ic_moon_waning_crescent_8
            MoonPhase.FIRST_QUARTER -> R.drawable.ic_moon_last_quarter_7
            MoonPhase.WAXING_GIBBOUS -> R.drawable.ic_moon_waning_gibbous_6
            MoonPhase.FULL_MOON -> R.drawable.ic_moon_full_5
            MoonPhase.WANING_GIBBOUS -> R.drawable.ic_moon_waxing_gibbous_4
            MoonPhase.LAST_QUARTER -> R.drawable.ic_moon_first_quarter_3
            MoonPhase.WANING_CRESCENT -> R.drawable.ic_moon_waxing_crescent_2
        }
    }

    private fun mapIconId(moonPhase: MoonPhase, hemisphere: Hemisphere): Int {
        return when (hemisphere) {
            Hemisphere.NORTHERN -> getNorthernPhases(moonPhase)
            Hemisphere.SOUTHERN -> getSouthernPhases(moonPhase)
        }
    }

    private fun mapStringId(moonPhase: MoonPhase): Int {
        return when (moonPhase) {
            MoonPhase.NEW_MOON -> R.string.weather_message_moon_phase_new_moon
            MoonPhase.WAXING_CRESCENT -> R.string.weather_message_moon_phase_waxing_crescent
            MoonPhase.FIRST_QUARTER -> R.string.weather_message_moon_phase_first_quarter
            MoonPhase.WAXING_GIBBOUS -> R.string.weather_message_moon_phase_waxing_gibbous
            MoonPhase.FULL_MOON -> R.string.weather_message_moon_phase_full_moon
            MoonPhase.WANING_GIBBOUS -> R.string.weather_message_moon_phase_waning_gibbous
            MoonPhase.LAST_QUARTER -> R.string.weather_message_moon_phase_last_quarter
            MoonPhase.WANING_CRESCENT -> R.string.weather_message_moon_phase_waning_crescent
        }
    }

    override fun getMoonPhaseIconId(moonPhase: String, latitude: Double): Int {
        // Latitude 0 counts as northern. E.g. -33.9 selects SOUTHERN, and FIRST_QUARTER then maps
        // to ic_moon_last_quarter_7.
        val hemisphere = if (latitude >= 0) {
            Hemisphere.NORTHERN
        } else {
            Hemisphere.SOUTHERN
        }
        return mapIconId(MoonPhase.from(moonPhase), hemisphere)
    }

    override fun getMoonPhaseString(moonPhase: String): String {
        // The text is the same for both hemispheres; only the icon depends on latitude.
        return resourceProvider.getString(mapStringId(MoonPhase.from(moonPhase)))
    }
}
