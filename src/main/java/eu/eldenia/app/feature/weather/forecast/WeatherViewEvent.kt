/*
 * Commands sent to the view; only ShowOutdatedDataWarning carries data, a styled Spanned message
 * ready to display.
 */
package eu.eldenia.app.feature.weather.forecast

import android.text.Spanned

sealed interface WeatherViewEvent {
    object ExpandDayPicker : WeatherViewEvent
    object ScrollToTop : WeatherViewEvent
    data class ShowOutdatedDataWarning(val message: Spanned) : WeatherViewEvent
    object HideOutdatedDataWarning : WeatherViewEvent
}
