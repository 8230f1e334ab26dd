/*
 * User actions for the places screen: three carry a place id, and two are argument-free objects.
 */
package eu.eldenia.app.feature.weather.places

sealed class Action {
    data class PlaceSelected(val placeId: Long) : Action()

    data class SavePlaceClicked(val placeId: Long) : Action()

    data class RemoveSavedPlaceClicked(val placeId: Long) : Action()

    /**
     * Singleton objects because these actions carry no data.
     */
    object SearchPlacesClicked : Action()

    object CancelClicked : Action()
}
