/*
 * Defines the user events of the places screen as one sealed set; events about a single place
 * identify it only by placeId.
 */
package eu.eldenia.app.feature.weather.places

internal sealed interface PlacesAction {
    object OnViewVisible : PlacesAction

    data class PlaceSelected(val placeId: Long) : PlacesAction

    object SearchPlacesClicked : PlacesAction

    data class SavePlaceClicked(val placeId: Long) : PlacesAction

    data class RemoveSavedPlaceClicked(val placeId: Long) : PlacesAction
}
