/*
 * Events for the search screen covering keyboard visibility, clearing the term, going back and
 * showing weather.
 */
package eu.eldenia.app.feature.weather.search

import core.ui.mvi.base.event.UiEvent

sealed class ViewEvent : UiEvent() {
    object ShowKeyboard : ViewEvent()
    object HideKeyboard : ViewEvent()
    object ClearSearchTerm : ViewEvent()
    object GoBack : ViewEvent()
    /**
     * Unlike SharedPlaceViewEvent.PlaceChanged, this id is non-null.
     */
    data class ShowWeather(val placeId: Long) : ViewEvent()
}
