/*
 * Implements the places data source against the remote places API, where only lookup by location
 * does real work. That lookup reverse geocodes a position, maps the response body into a Place and
 * turns failures into DataSourceError values. The list, save, update and delete operations only
 * log a warning: reads return null or an empty list, and savePlace throws.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.remote

import app.geo2.GeoLocation
import logging.Logger
import eu.eldenia.app.api.places.PlacesApi
import eu.eldenia.app.api.places.PlacesSearchResponse
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import eu.eldenia.app.feature.weather.repository.datasource.places.PlacesDataSource
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

class RemotePlacesDataSource(
    private val api: PlacesApi,
    private val mapper: RemotePlaceMapper,
) : PlacesDataSource {

    override suspend fun getPlace(placeId: Long): Place? {
        Logger.warning("getPlace for RemotePlacesDataSource is not supported")
        return null
    }

    override suspend fun getPlaces(): List<Place> {
        Logger.warning("getPlaces for RemotePlacesDataSource is not supported")
        return emptyList()
    }

    /**
     * Unlike updatePlace and deletePlace, which return silently, saving throws Unknown.
     */
    override suspend fun savePlace(place: Place) {
        Logger.warning("savePlace for RemotePlacesDataSource is not supported")
        throw DataSourceError.Unknown
    }

    override suspend fun updatePlace(place: Place) {
        Logger.warning("updatePlace for RemotePlacesDataSource is not supported")
    }

    override suspend fun deletePlace(place: Place) {
        Logger.warning("deletePlace for RemotePlacesDataSource is not supported")
    }

    override suspend fun deleteRecentPlacesKeeping(keepCount: Int) {
        Logger.warning("deleteRecentPlacesKeeping for RemotePlacesDataSource is not supported")
    }

    override suspend fun getPlace(location: GeoLocation, language: String): Place {
        try {
            val response = reverseGeocode(location, language)

            // A non-success status is thrown here so that the catch below reports it as Unknown.
            if (!response.isSuccessful) {
                throw Error()
            }

            // A missing body makes the non-null assertion throw, and that failure also ends as
            // Unknown.
            return mapper.toPlace(response.body()!!)
        } catch (e: Throwable) {
            // A cancellation is passed on, not reported as a data source error.
            if (e is CancellationException) throw e
            Logger.error(e)

            // Network I/O failures become NoConnection, and every other failure that is not a
            // cancellation becomes Unknown.
            throw if (e is IOException) {
                DataSourceError.NoConnection
            } else {
                DataSourceError.Unknown
            }
        }
    }

    private suspend fun reverseGeocode(location: GeoLocation, language: String): Response<PlacesSearchResponse> =
        api.reverseGeocode(
            latitude = location.latitude,
            longitude = location.longitude,
            language = language,
        )
}
