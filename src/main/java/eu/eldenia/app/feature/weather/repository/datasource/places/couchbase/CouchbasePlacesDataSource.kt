/*
 * Keeps places as marks in the marks repository, keyed by the mark id, and reads them back by
 * filtering all marks to the saved-weather-place type. Location lookup and trimming recent places
 * are not supported here: the first always throws NotFound after logging, and the second only logs
 * a warning.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.couchbase

import app.marks.mapping.toCouchbaseMark
import app.marks.mapping.toDomainMark
import deeper.persistence.couchbase.data.entity.CouchbaseMarkType
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import eu.eldenia.app.feature.weather.repository.datasource.places.PlacesDataSource
import app.geo2.GeoLocation
import logging.Logger
import persistence.marks.MarkRepository2

class CouchbasePlacesDataSource(
	private val dataSource: MarkRepository2,
	private val mapper: CouchbasePlaceMapper
) : PlacesDataSource {

	@Throws(DataSourceError.NotFound::class)
	override suspend fun getPlace(location: GeoLocation, language: String): Place {
		Logger.warn("getPlace(location: Location) for CouchbasePlacesDataSource is not supported")
		throw DataSourceError.NotFound
	}

	override suspend fun getPlace(placeId: Long): Place? {
		// Loads and maps every place, then returns the first with a matching placeId, or null if
		// none matches.
		return getPlaces().firstOrNull { place ->
			place.placeId == placeId
		}
	}

	override suspend fun deletePlace(place: Place) {
		// Deletes by the place's id, not its placeId.
		dataSource.delete(place.id)
	}

	override suspend fun deleteRecentPlacesKeeping(keepCount: Int) {
		Logger.warn("deleteRecentPlacesKeeping for CouchbasePlacesDataSource is not supported")
	}

	override suspend fun getPlaces(): List<Place> {
		// Filtering by type must come before mapping, since the mapper casts mark data to a saved
		// weather place.
		return dataSource.getAllMarks()
			.filter { mark -> mark.markType == CouchbaseMarkType.SavedWeatherPlaceType.type }
			.map { mark -> mark.toDomainMark() }
			.map { mark -> mapper.toPlace(mark) }
	}

	override suspend fun savePlace(place: Place) {
		val mark = mapper.toMark(place)
		dataSource.saveMark(mark.id, mark.toCouchbaseMark())
	}

	override suspend fun updatePlace(place: Place) {
		val mark = mapper.toMark(place)
		dataSource.updateMark(mark.id, mark.toCouchbaseMark())
	}
}
