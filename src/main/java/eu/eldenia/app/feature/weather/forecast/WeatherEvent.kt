/*
 * Sealed set of forecast screen inputs, so a when over them can cover each case without an else
 * branch.
 */
package eu.eldenia.app.feature.weather.forecast

sealed class WeatherEvent {
    data class PlaceChanged(val placeId: Long) : WeatherEvent()
    object CloseWarningClicked : WeatherEvent()
    /**
     * The index is a plain position with no range check in this type.
     */
    data class DaySelected(val index: Int) : WeatherEvent()
    object DayPickerExpanded : WeatherEvent()
    object DayPickerCollapsed : WeatherEvent()
    object NetworkDidBecomeAvailable : WeatherEvent()
    object NetworkDidBecomeNotAvailable : WeatherEvent()
}
