/*
 * Events the places screen emits; only ShowWeather carries data, a non-null place id.
 */
package eu.eldenia.app.feature.weather.places

import core.ui.mvi.base.event.UiEvent

sealed class ViewEvent : UiEvent() {
    object GoBack : ViewEvent()
    object OpenSearch : ViewEvent()
    data class ShowWeather(val placeId: Long) : ViewEvent()
}
