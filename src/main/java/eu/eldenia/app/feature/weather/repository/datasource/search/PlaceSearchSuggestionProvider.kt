/*
 * Declares the lookup of place suggestions for a search query and a language.
 */
package eu.eldenia.app.feature.weather.repository.datasource.search

import eu.eldenia.app.feature.weather.Place

interface PlaceSearchSuggestionProvider {
    suspend fun getPlaceSearchSuggestions(searchQuery: String, language: String): List<Place>
}
