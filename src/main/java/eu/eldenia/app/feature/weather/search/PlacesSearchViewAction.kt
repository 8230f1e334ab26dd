/*
 * Lists the inputs the search screen can report: going back, a network change, a new search term,
 * a chosen place id, or a saved input type.
 */
package eu.eldenia.app.feature.weather.search

sealed interface PlacesSearchViewAction {
    object NavigateBack : PlacesSearchViewAction
    object OnNetworkStatusChanged : PlacesSearchViewAction
    data class OnSearchTermChanged(val term: String) : PlacesSearchViewAction
    data class OnPlaceSelected(val placeId: Long) : PlacesSearchViewAction
    data class OnDefaultInputTypeSaved(val inputType: Int) : PlacesSearchViewAction
}
