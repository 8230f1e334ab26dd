/*
 * Wires the weather feature's object graph. Abstract functions pair each concrete implementation
 * with the interface or base type its users ask for, while companion functions build the objects
 * that need explicit construction. Two WeatherViewDataMapper variants take the same inputs except
 * the moon-phase mapper, and several data sources share one return type, so annotations keep them
 * apart. The companion also builds the Room database and the drawable helper from a Context. The
 * class itself cannot be instantiated because its constructor is private, so only its declarations
 * matter.
 */
package eu.eldenia.app.feature.weather.di

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.room.Room

import kotlinx.coroutines.CoroutineDispatcher

import eu.eldenia.app.feature.weather.CurrentTimeProvider
import eu.eldenia.app.feature.weather.CurrentTimeProviderImpl
import eu.eldenia.app.feature.weather.ForecastTextProvider
import eu.eldenia.app.feature.weather.ForecastTextProviderImpl
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter
import eu.eldenia.app.feature.weather.WeatherTextProvider
import eu.eldenia.app.feature.weather.WeatherTextProviderImpl
import eu.eldenia.app.feature.weather.WeatherViewDataMapper
import eu.eldenia.app.feature.weather.WeatherViewDataMapperImpl
import eu.eldenia.app.feature.weather.database.WeatherDatabase
import eu.eldenia.app.feature.weather.forecast.LakeCardMoonPhaseMapper
import eu.eldenia.app.feature.weather.forecast.WeatherMoonPhaseMapper
import eu.eldenia.app.feature.weather.forecast.WeatherViewModel
import eu.eldenia.app.feature.weather.forecast.customview.RotatedDrawableBuilder
import eu.eldenia.app.feature.weather.places.PlacesViewDataMapper
import eu.eldenia.app.feature.weather.places.PlacesViewDataMapperImpl
import eu.eldenia.app.feature.weather.places.PlacesViewModel
import eu.eldenia.app.feature.weather.repository.PlacesRepository
import eu.eldenia.app.feature.weather.repository.PlacesRepositoryImpl
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepositoryImpl
import eu.eldenia.app.feature.weather.repository.WeatherRepository
import eu.eldenia.app.feature.weather.repository.WeatherRepositoryImpl
import eu.eldenia.app.feature.weather.repository.datasource.places.PlacesDataSource
import eu.eldenia.app.feature.weather.repository.datasource.places.cache.CachePlaceMapper
import eu.eldenia.app.feature.weather.repository.datasource.places.cache.CachePlaceMapperImpl
import eu.eldenia.app.feature.weather.repository.datasource.places.cache.CachePlacesDataSource
import eu.eldenia.app.feature.weather.repository.datasource.places.couchbase.CouchbasePlaceMapper
import eu.eldenia.app.feature.weather.repository.datasource.places.couchbase.CouchbasePlaceMapperImpl
import eu.eldenia.app.feature.weather.repository.datasource.places.couchbase.CouchbasePlacesDataSource
import eu.eldenia.app.feature.weather.repository.datasource.places.remote.RemotePlaceMapper
import eu.eldenia.app.feature.weather.repository.datasource.places.remote.RemotePlaceMapperImpl
import eu.eldenia.app.feature.weather.repository.datasource.places.remote.RemotePlacesDataSource
import eu.eldenia.app.feature.weather.repository.datasource.search.PlaceSearchSuggestionMapper
import eu.eldenia.app.feature.weather.repository.datasource.search.PlaceSearchSuggestionMapperImpl
import eu.eldenia.app.feature.weather.repository.datasource.search.PlaceSearchSuggestionProvider
import eu.eldenia.app.feature.weather.repository.datasource.search.PlaceSearchSuggestionProviderImpl
import eu.eldenia.app.feature.weather.repository.datasource.weather.WeatherDataSource
import eu.eldenia.app.feature.weather.repository.datasource.weather.cache.CacheWeatherDataSource
import eu.eldenia.app.feature.weather.repository.datasource.weather.cache.WeatherEntityMapper
import eu.eldenia.app.feature.weather.repository.datasource.weather.cache.WeatherEntityMapperImpl
import eu.eldenia.app.feature.weather.repository.datasource.weather.remote.RemoteWeatherDataSource
import eu.eldenia.app.feature.weather.repository.datasource.weather.remote.WeatherResponseMapper
import eu.eldenia.app.feature.weather.repository.datasource.weather.remote.WeatherResponseMapperImpl
import eu.eldenia.app.feature.weather.search.PlacesSearchViewModel

import app.location2.ResourceProvider

@StabilityInferred(parameters = 1)
abstract class WeatherFragmentModule private constructor() {
    /**
     * Each bind function takes an implementation and hands it out as its interface, so consumers
     * can depend on ForecastTextProvider and similar types alone.
     */
    abstract fun bindForecastTextProvider(provider: ForecastTextProviderImpl): ForecastTextProvider

    abstract fun bindTimeProvider(provider: CurrentTimeProviderImpl): CurrentTimeProvider

    abstract fun bindWeatherResponseMapper(mapper: WeatherResponseMapperImpl): WeatherResponseMapper

    abstract fun bindPlaceSearchSuggestionProvider(suggestionProvider: PlaceSearchSuggestionProviderImpl): PlaceSearchSuggestionProvider

    abstract fun bindPlaceSearchSuggestionMapper(mapper: PlaceSearchSuggestionMapperImpl): PlaceSearchSuggestionMapper

    abstract fun bindWeatherEntityMapper(mapper: WeatherEntityMapperImpl): WeatherEntityMapper

    abstract fun bindUserPreferencesRepository(repository: UserWeatherPreferenceRepositoryImpl): UserWeatherPreferenceRepository

    abstract fun bindWeatherTextProvider(provider: WeatherTextProviderImpl): WeatherTextProvider

    abstract fun bindCachePlaceMapper(mapper: CachePlaceMapperImpl): CachePlaceMapper

    abstract fun bindRemotePlaceMapper(mapper: RemotePlaceMapperImpl): RemotePlaceMapper

    abstract fun bindCouchbasePlaceMapper(mapper: CouchbasePlaceMapperImpl): CouchbasePlaceMapper

    abstract fun bindWeatherRepository(repository: WeatherRepositoryImpl): WeatherRepository

    /**
     * The three view models are each exposed as the plain ViewModel type and, unlike the other
     * bindings, are marked internal, so they are visible only within the same Kotlin module.
     */
    internal abstract fun bindWeatherViewModelFactory(viewModel: WeatherViewModel): ViewModel

    internal abstract fun bindSearchViewModelFactory(viewModel: PlacesSearchViewModel): ViewModel

    abstract fun bindPlacesDataViewMapper(mapper: PlacesViewDataMapperImpl): PlacesViewDataMapper

    internal abstract fun bindPlacesViewModelFactory(viewModel: PlacesViewModel): ViewModel

    abstract fun bindPlacesRepository(repository: PlacesRepositoryImpl): PlacesRepository

    /**
     * These functions construct objects themselves instead of binding an existing implementation,
     * for cases that need a chosen collaborator or a Context.
     */
    companion object {
        /**
         * This is the standard mapper variant. Both variants return WeatherViewDataMapper, so the
         * annotation is what tells them apart.
         */
        @WeatherMapper
        fun provideWeatherDataViewMapper(
            dispatcher: CoroutineDispatcher,
            textProvider: ForecastTextProvider,
            timeFormatter: WeatherDateAndTimeFormatter,
            preferences: UserWeatherPreferenceRepository,
            resourceProvider: ResourceProvider,
        ): WeatherViewDataMapper {
            // The moon-phase mapper is created here from the shared ResourceProvider rather than
            // injected, so each call gets its own instance. This argument is the only one that
            // differs between the two variants.
            return WeatherViewDataMapperImpl(
                dispatcher,
                textProvider,
                WeatherMoonPhaseMapper(resourceProvider),
                timeFormatter,
                preferences,
                resourceProvider,
            )
        }
        /**
         * This is the lake-card variant. It takes the same arguments as above but passes
         * LakeCardMoonPhaseMapper, so only the moon-phase output differs between the two mappers.
         */
        @LakeCardWeatherMapper
        fun provideLakeCardWeatherDataViewMapper(
            dispatcher: CoroutineDispatcher,
            textProvider: ForecastTextProvider,
            timeFormatter: WeatherDateAndTimeFormatter,
            preferences: UserWeatherPreferenceRepository,
            resourceProvider: ResourceProvider,
        ): WeatherViewDataMapper {
            return WeatherViewDataMapperImpl(
                dispatcher,
                textProvider,
                LakeCardMoonPhaseMapper(resourceProvider),
                timeFormatter,
                preferences,
                resourceProvider,
            )
        }

        /**
         * Opens the Room database file named WeatherDb. Renaming it would leave previously stored
         * data behind under the old name.
         */
        fun provideWeatherDb(context: Context): WeatherDatabase {
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when the
            // schema version changes without a matching migration. Stored data is lost in that
            // case, but opening the database does not fail.
            return Room.databaseBuilder(
                context,
                WeatherDatabase::class.java,
                "WeatherDb"
            ).fallbackToDestructiveMigration().build()
        }

        /**
         * RotatedDrawableBuilder needs only a Context, so it is constructed directly with the one
         * passed in.
         */
        fun provideRotatedDrawableBuilder(context: Context): RotatedDrawableBuilder {
            return RotatedDrawableBuilder(context)
        }
    }

    @Cache
    abstract fun bindCacheWeatherDataSource(source: CacheWeatherDataSource): WeatherDataSource

    @Remote
    abstract fun bindRemoteWeatherDataSource(source: RemoteWeatherDataSource): WeatherDataSource

    @Cache
    abstract fun bindCachePlacesDataSource(source: CachePlacesDataSource): PlacesDataSource

    @Remote
    abstract fun bindRemotePlacesDataSource(source: RemotePlacesDataSource): PlacesDataSource

    @Couchbase
    abstract fun bindCouchbasePlacesDataSource(source: CouchbasePlacesDataSource): PlacesDataSource
}
