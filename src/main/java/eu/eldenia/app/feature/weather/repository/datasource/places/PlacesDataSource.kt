/*
 * Contract shared by the storage backends for weather places: lookup by location or id, listing,
 * saving, updating, deleting and trimming recent entries.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places

import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import app.geo2.GeoLocation

interface PlacesDataSource {

	/**
	 * Only the location lookup declares NotFound; the lookup by id reports absence as null
	 * instead.
	 */
	@Throws(DataSourceError.NotFound::class)
	suspend fun getPlace(location: GeoLocation, language: String): Place
	suspend fun getPlace(placeId: Long): Place?

	suspend fun getPlaces(): List<Place>
	suspend fun savePlace(place: Place)
	suspend fun deletePlace(place: Place)
	suspend fun deleteRecentPlacesKeeping(keepCount: Int)
	suspend fun updatePlace(place: Place)
}
