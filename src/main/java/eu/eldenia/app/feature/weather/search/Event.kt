/*
 * Closed set of search screen inputs that mixes network status changes with user actions; only
 * term changes and place picks carry data.
 */
package eu.eldenia.app.feature.weather.search

sealed class Event {

    object NetworkAvailable : Event()
    object NetworkNotAvailable : Event()
    data class PlaceSelected(val placeId: Long) : Event()
    object CancelSearchPlacesClicked : Event()
    object ClearSearchTermClicked : Event()
    data class SearchPlacesTermChanged(val term: String) : Event()
}
