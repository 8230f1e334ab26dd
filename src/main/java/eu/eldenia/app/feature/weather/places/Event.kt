/*
 * Places screen user actions: the place actions carry a Long id, while the search and cancel
 * objects carry no data.
 */
package eu.eldenia.app.feature.weather.places

sealed class Event {
    data class PlaceSelected(val placeId: Long) : Event()
    data class SavePlaceClicked(val placeId: Long) : Event()
    data class RemoveSavedPlaceClicked(val placeId: Long) : Event()
    object SearchPlacesClicked : Event()
    object CancelClicked : Event()
}
