/*
 * Declares the conversion of one places search response into a Place.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.remote

import eu.eldenia.app.api.places.PlacesSearchResponse
import eu.eldenia.app.feature.weather.Place

interface RemotePlaceMapper {
    fun toPlace(response: PlacesSearchResponse): Place
}
