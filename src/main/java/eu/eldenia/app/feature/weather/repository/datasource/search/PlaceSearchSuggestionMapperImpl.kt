/*
 * Converts search results into Places by passing each one to RemotePlaceMapper, keeping their
 * order and count, so an empty list gives an empty list.
 */
package eu.eldenia.app.feature.weather.repository.datasource.search

import eu.eldenia.app.api.places.PlacesSearchResponse
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.repository.datasource.places.remote.RemotePlaceMapper

class PlaceSearchSuggestionMapperImpl(
    private val mapper: RemotePlaceMapper
) : PlaceSearchSuggestionMapper {

    override fun toPlaceList(searchResponse: List<PlacesSearchResponse>): List<Place> =
        searchResponse.map {
            mapper.toPlace(it)
        }
}
