/*
 * Lists the things the search screen can be told to do: hide the keyboard, go back in one of two
 * ways, or show weather for a place id.
 */
package eu.eldenia.app.feature.weather.search

sealed interface PlacesSearchViewEvent {
    object HideKeyboard : PlacesSearchViewEvent
    object NavigateBack : PlacesSearchViewEvent
    object NavigateBackToWeather : PlacesSearchViewEvent
    data class ShowWeather(val placeId: Long) : PlacesSearchViewEvent
}
