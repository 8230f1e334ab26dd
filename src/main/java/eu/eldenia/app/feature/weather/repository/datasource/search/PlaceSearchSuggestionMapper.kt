/*
 * Declares the conversion of a list of places search responses into Places.
 */
package eu.eldenia.app.feature.weather.repository.datasource.search

import eu.eldenia.app.api.places.PlacesSearchResponse
import eu.eldenia.app.feature.weather.Place

interface PlaceSearchSuggestionMapper {
    fun toPlaceList(searchResponse: List<PlacesSearchResponse>): List<Place>
}
