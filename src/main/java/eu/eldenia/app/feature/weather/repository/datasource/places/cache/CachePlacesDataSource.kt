/*
 * Serves places from the local weather database through its DAO, converting rows with the mapper.
 * A location lookup picks the stored place nearest to the given point and accepts it only within a
 * fixed radius, and its failures leave as a DataSourceError. Deletes and updates swallow failures,
 * while saving and trimming recent places let errors reach the caller.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.cache

import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.database.WeatherDatabase
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import eu.eldenia.app.feature.weather.repository.datasource.places.PlacesDataSource
import app.geo2.GeoLocation
import logging.Logger
import java.io.IOException

/**
 * Radius, in meters, within which the nearest stored place still counts as a match.
 */
private const val MaxDistanceInMeters = 10_000

class CachePlacesDataSource(
	private val database: WeatherDatabase,
	private val mapper: CachePlaceMapper
) : PlacesDataSource {

	override suspend fun getPlace(location: GeoLocation, language: String): Place {
		try {
			val nearestPlaceId = getNearestPlaceId(location)
			val place = nearestPlaceId
				?.let(database.weatherDao::queryPlace)
				?: throw DataSourceError.NotFound
			return mapper.toPlace(place)
		} catch (t: Throwable) {
			Logger.error(t)
			throw when (t) {
				is IOException -> DataSourceError.NotFound
				else -> DataSourceError.Unknown
			}
		}
	}

	override suspend fun getPlace(placeId: Long): Place? {
		// Returns null both when no row matches and when the query throws.
		return runCatching {
			database.weatherDao.queryPlace(placeId)?.let(mapper::toPlace)
		}.getOrNull()
	}

	/**
	 * Places missing either coordinate are skipped, and a repeated placeId keeps its last
	 * distance. Example: places 3,000 and 12,000 meters away give the first id; if the nearest is
	 * 12,000 away, or no place has coordinates, the result is null.
	 */
	private fun getNearestPlaceId(location: GeoLocation): Long? {
		return database.weatherDao.queryAllPlaces()
			.mapNotNull { place ->
				place.latitude?.let { latitude ->
					place.longitude?.let { longitude ->
						place.placeId to GeoLocation(latitude, longitude)
					}
				}
			}
			.associate { (placeId, placeLocation) ->
				val currentLocation = GeoLocation(location.latitude, location.longitude)
				placeId to placeLocation.distanceToLocation(currentLocation)
			}
			.minByOrNull { it.value }?.takeIf { it.value.isNotTooFar() }?.key
	}

	/**
	 * A null or NaN distance counts as too far.
	 */
	private fun Double?.isNotTooFar(): Boolean {
		return this != null && !isNaN() && this <= MaxDistanceInMeters
	}

	override suspend fun deletePlace(place: Place) {
		// Any failure is ignored, so a failed delete is silent.
		runCatching {
			database.weatherDao.deletePlace(place.placeId)
		}
	}

	override suspend fun deleteRecentPlacesKeeping(keepCount: Int) {
		val recentPlaces = database.weatherDao.queryOldRecentPlacesKeepingFirst(keepCount)
		database.weatherDao.deletePlaces(recentPlaces)
	}

	override suspend fun getPlaces(): List<Place> = database.weatherDao.queryAllPlaces().map(mapper::toPlace)

	override suspend fun savePlace(place: Place) {
		database.weatherDao.insertPlace(mapper.toEntity(place))
	}

	override suspend fun updatePlace(place: Place) {
		// Any failure is ignored, so a failed update is silent.
		runCatching {
			database.weatherDao.updatePlace(mapper.toEntity(place))
		}
	}
}
