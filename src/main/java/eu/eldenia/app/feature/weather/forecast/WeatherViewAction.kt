/*
 * Inputs the weather screen reports, from user taps, lifecycle resumes and connectivity changes;
 * only place and day selection carry values.
 */
package eu.eldenia.app.feature.weather.forecast

sealed class WeatherViewAction {
    data class PlaceChanged(val placeId: Long) : WeatherViewAction()
    data class DaySelected(val index: Int) : WeatherViewAction()
    object ViewResumed : WeatherViewAction()
    object OnDayPickerClicked : WeatherViewAction()
    object CloseWarningClicked : WeatherViewAction()
    object NetworkDidBecomeAvailable : WeatherViewAction()
    object NetworkDidBecomeNotAvailable : WeatherViewAction()
}
