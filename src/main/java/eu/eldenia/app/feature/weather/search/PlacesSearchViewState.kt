/*
 * Holds the places search screen state; noNetwork and ready are both derived from
 * networkAvailable, so they are always opposite.
 */
package eu.eldenia.app.feature.weather.search

import eu.eldenia.app.feature.weather.places.PlaceListItem
import viewstate.ViewStateBase

data class PlacesSearchViewState(
    val searchTerm: String,
    val items: List<PlaceListItem.SearchListItem>,
    val networkAvailable: Boolean,
    val defaultInputType: Int
): ViewStateBase() {
    val noNetwork: Boolean
        get() = !networkAvailable
    val ready: Boolean
        get() = networkAvailable
}
