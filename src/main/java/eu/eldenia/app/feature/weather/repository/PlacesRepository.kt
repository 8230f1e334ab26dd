/*
 * Suspend operations to search, store, favourite, fetch and update places. Lookups by location
 * return LoadPlaceResult, which can say why a lookup failed, while getPlace only has null.
 */
package eu.eldenia.app.feature.weather.repository

import eu.eldenia.app.feature.weather.Place

interface PlacesRepository {
    suspend fun findPlacesUsingQuery(searchQuery: String, language: String): List<Place>
    suspend fun getRecentPlaces(): List<Place>
    suspend fun getFavoritePlaces(): List<Place>
    suspend fun savePlace(place: Place)
    suspend fun favoritePlace(place: Place)
    suspend fun unfavoritePlace(place: Place)
    /**
     * The result is nullable, so callers must handle an id with no place.
     */
    suspend fun getPlace(placeId: Long): Place?
    suspend fun updatePlace(place: Place)
    suspend fun getCurrentLocationPlace(): LoadPlaceResult
    suspend fun getLocationPlace(
        latitude: Double, longitude: Double
    ): LoadPlaceResult
}
