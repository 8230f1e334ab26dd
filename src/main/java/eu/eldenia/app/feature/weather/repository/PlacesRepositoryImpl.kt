/*
 * Resolves and stores weather places from three sources: a remote source, a cache of recent places
 * and a Couchbase-qualified favorites store, with every call switched onto one injected
 * dispatcher. Location lookups go through loadPlaceResult, which reuses the last resolved place
 * while the position stays within a kilometre of it. Otherwise it asks the remote source, falls
 * back to the cache, and then prefers any stored copy of the result. Favorites are written to the
 * favorites store, while updatePlace also keeps a copy among the recent places in the cache. The
 * last resolved place lives in _currentPlace, and the two location-loading methods hold a mutex
 * while they read and write it.
 */
package eu.eldenia.app.feature.weather.repository

import app.convert.toLocationData
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.di.Cache
import eu.eldenia.app.feature.weather.di.Couchbase
import eu.eldenia.app.feature.weather.di.Remote
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import eu.eldenia.app.feature.weather.repository.datasource.places.PlacesDataSource
import eu.eldenia.app.feature.weather.repository.datasource.search.PlaceSearchSuggestionProvider
import app.geo2.GeoLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.location5.LocationSource
import logging.Logger

class PlacesRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    @param:Remote private val remoteDataSource: PlacesDataSource,
    @param:Cache private val cacheDataSource: PlacesDataSource,
    @param:Couchbase private val couchbaseDataSource: PlacesDataSource,
    private val suggestionProvider: PlaceSearchSuggestionProvider,
    private val userPreferences: UserWeatherPreferenceRepository,
    private val locationProvider: LocationSource,
) : PlacesRepository {

    private companion object {
        /**
         * A new position more than this far from the current place's coordinates triggers a fresh
         * lookup. The comparison is strict, so at exactly 1000 the current place is kept.
         */
        private const val PLACE_CHANGE_DISTANCE_IN_METERS = 1000 // 1km

        private const val MAX_RECENT_PLACES_TO_KEEP = 10
    }

    /**
     * Serializes location loads so concurrent calls do not race on _currentPlace; the other
     * methods never take it.
     */
    private val mutex: Mutex = Mutex()
    /**
     * Holds the last place returned by loadPlaceResult and is reset to null on failure. A null
     * value forces the next load to query the sources.
     */
    private var _currentPlace: Place? = null

    /**
     * Recomputed from the location provider on every read. It is null when there is no last
     * location, which getCurrentLocationPlace turns into NotFound.
     */
    private val currentLocation: GeoLocation?
        get() = locationProvider.lastLocation?.toLocationData()

    override suspend fun favoritePlace(place: Place) {
        withContext(dispatcher) {
            place.copy(
                isFavorite = true,
                updatedAt = System.currentTimeMillis()
            ).let { newPlace ->
                updatePlace(newPlace)
            }
        }
    }

    override suspend fun findPlacesUsingQuery(
        searchQuery: String,
        language: String,
    ): List<Place> {
        return withContext(dispatcher) {
            // Favorites are read first so that each suggestion with a matching placeId is swapped
            // for the stored favorite, which carries its isFavorite flag.
            val favoritePlaces = getFavoritePlaces()
            suggestionProvider.getPlaceSearchSuggestions(searchQuery, language)
                .map { place ->
                    // check if place is favorite and return it instead
                    favoritePlaces.find { it.placeId == place.placeId } ?: place
                }
        }
    }

    override suspend fun getCurrentLocationPlace(): LoadPlaceResult {
        return withContext(dispatcher) { mutex.withLock {
            currentLocation?.let { location ->
                loadPlaceResult(location)
            } ?: LoadPlaceResult.Failure.NotFound
        } }
    }

    override suspend fun getFavoritePlaces(): List<Place> {
        return withContext(dispatcher) { couchbaseDataSource.getPlaces() }
    }

    override suspend fun getLocationPlace(latitude: Double, longitude: Double): LoadPlaceResult {
        return withContext(dispatcher) { mutex.withLock {
            loadPlaceResult(GeoLocation(latitude, longitude))
        } }
    }

    override suspend fun getPlace(placeId: Long): Place? {
        return withContext(dispatcher) {
            // The favorites store takes priority; the cache is consulted only when it has no entry
            // for this id.
            couchbaseDataSource.getPlace(placeId) ?: cacheDataSource.getPlace(placeId)
        }
    }

    override suspend fun getRecentPlaces(): List<Place> {
        return withContext(dispatcher) {
            // updatePlace also writes favorites into the cache, so they are filtered out here to
            // leave only recent places.
            cacheDataSource.getPlaces().filter { !it.isFavorite }
        }
    }

    override suspend fun savePlace(place: Place) {
        withContext(dispatcher) {
            // Trimming runs after the insert, so the new place is already among the entries the
            // limit applies to.
            cacheDataSource.savePlace(place)

            // delete older than MAX_RECENT_PLACES_TO_KEEP recent places
            cacheDataSource.deleteRecentPlacesKeeping(MAX_RECENT_PLACES_TO_KEEP)
        }
    }

    override suspend fun unfavoritePlace(place: Place) {
        withContext(dispatcher) {
            place.copy(
                isFavorite = false,
                updatedAt = System.currentTimeMillis()
            ).let { newPlace ->
                // remove from favorites
                couchbaseDataSource.deletePlace(newPlace)

                // save to recent places (cache store)
                updatePlace(newPlace)
            }
        }
    }

    override suspend fun updatePlace(place: Place) {
        withContext(dispatcher) {
            place.copy(
                updatedAt = System.currentTimeMillis()
            ).let { newPlace ->
                if (place.isFavorite) {
                    // The check uses the incoming place's flag. An unfavorited copy therefore
                    // skips this write after unfavoritePlace deleted it.
                    couchbaseDataSource.updatePlace(newPlace)
                }

                // update recent places if necessary
                if (cacheDataSource.getPlace(place.placeId) == null) {
                    // Places not yet cached go through savePlace so the recent-places limit is
                    // applied; existing ones are updated in place.
                    savePlace(newPlace)
                } else {
                    cacheDataSource.updatePlace(newPlace)
                }
            }
        }
    }

    private fun getLocation(place: Place): GeoLocation? {
        // Returns null unless both latitude and longitude are set.
        return place.run { latitude?.let { longitude?.let { GeoLocation(latitude, longitude) } } }
    }

    private fun hasPlaceChanged(location: GeoLocation): Boolean {
        // A missing current place or missing coordinates counts as changed. Example: a current
        // place 1500 m away gives true, while 800 m gives false and the cached place is returned.
        return _currentPlace?.let { place ->
            getLocation(place)?.let { placeLocation ->
                placeLocation.distanceToLocation(location) > PLACE_CHANGE_DISTANCE_IN_METERS
            } ?: true
        } ?: true
    }

    private suspend fun loadPlaceResult(location: GeoLocation): LoadPlaceResult {
        val language = userPreferences.getLanguage()

        if (!hasPlaceChanged(location)) {
            // The non-null assertion holds because hasPlaceChanged returns true whenever
            // _currentPlace is null.
            return LoadPlaceResult.Success(_currentPlace!!)
        }

        // ask the remote source first and fall back to the cached place for this location
        return runCatching { remoteDataSource.getPlace(location, language) }.let { remoteResult ->
            when {
                // The cache is queried only when the remote call threw. If both fail, getOrElse
                // sees the cache's exception.
                remoteResult.isSuccess -> remoteResult
                else -> runCatching { cacheDataSource.getPlace(location, language) }
            }
        }.getOrElse { ex ->
            Logger.logThrowable(ex)
            // This return exits loadPlaceResult entirely and skips the storage steps below. Both
            // NotFound and Unknown data-source errors map to Failure.NotFound, and any other
            // exception maps to Failure.Unknown.
            return when (ex) {
                DataSourceError.NoConnection -> LoadPlaceResult.Failure.NoConnection
                DataSourceError.NotFound,
                DataSourceError.Unknown -> LoadPlaceResult.Failure.NotFound
                else -> LoadPlaceResult.Failure.Unknown
            }.also {
                // Clearing the current place makes the next call reload instead of reusing a stale
                // place.
                _currentPlace = null
            }
        }.also {
            Logger.logMessage("Success! $it")
        }.let { place ->
            couchbaseDataSource.getPlace(place.placeId)?.also {
                updatePlace(it)
            } ?: cacheDataSource.getPlace(place.placeId)?.also {
                updatePlace(it)
            } ?: place.also {
                savePlace(it)
            }
        }.let { place ->
            LoadPlaceResult.Success(place)
        }.also { result ->
            _currentPlace = result.place
        }
    }
}
