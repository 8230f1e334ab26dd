/*
 * Fetches place suggestions by geocoding the query through the places API on the injected
 * dispatcher, then maps the results into Places. Any failure along the way is swallowed and yields
 * an empty list, so callers cannot tell an error from a search with no results.
 */
package eu.eldenia.app.feature.weather.repository.datasource.search

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import eu.eldenia.app.api.places.PlacesApi
import eu.eldenia.app.feature.weather.Place

class PlaceSearchSuggestionProviderImpl(
    private val api: PlacesApi,
    private val mapper: PlaceSearchSuggestionMapper,
    private val dispatcher: CoroutineDispatcher,
) : PlaceSearchSuggestionProvider {

    override suspend fun getPlaceSearchSuggestions(searchQuery: String, language: String): List<Place> =
        withContext(dispatcher) {
            runCatching {
                val response = api.geocode(query = searchQuery, language = language)

                // Retrofit gives a null body for a non-success response, so this assertion throws
                // and that case also ends in the empty list.
                val results = response.body()!!

                mapper.toPlaceList(results)
            }
        }.getOrDefault(emptyList())
}
