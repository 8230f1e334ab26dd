/*
 * Declares how the weather feature's fragments, view models, repositories, data sources, mappers
 * and text and time providers are supplied. Most abstract methods take one implementation class
 * and return the interface consumers depend on; the fragment methods take nothing and return the
 * fragment type. Same-typed data sources are told apart only by qualifier annotations. The
 * companion object builds the objects that need explicit construction, using providers bound by
 * the abstract methods: the qualified weather view mapper, the rotated drawable builder and the
 * Room database.
 */
package eu.eldenia.app.feature.weather.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.room.Room
import kotlinx.coroutines.CoroutineDispatcher
import app.location2.ResourceProvider
import eu.eldenia.app.feature.weather.CurrentTimeProvider
import eu.eldenia.app.feature.weather.CurrentTimeProviderImpl
import eu.eldenia.app.feature.weather.ForecastTextProvider
import eu.eldenia.app.feature.weather.ForecastTextProviderImpl
import eu.eldenia.app.feature.weather.SharedWeatherViewModel
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter
import eu.eldenia.app.feature.weather.WeatherNavigationFragment
import eu.eldenia.app.feature.weather.WeatherNavigationViewModel
import eu.eldenia.app.feature.weather.WeatherTextProvider
import eu.eldenia.app.feature.weather.WeatherTextProviderImpl
import eu.eldenia.app.feature.weather.WeatherViewDataMapper
import eu.eldenia.app.feature.weather.WeatherViewDataMapperImpl
import eu.eldenia.app.feature.weather.database.WEATHER_DB
import eu.eldenia.app.feature.weather.database.WeatherDatabase
import eu.eldenia.app.feature.weather.forecast.WeatherFragment
import eu.eldenia.app.feature.weather.forecast.WeatherMoonPhaseMapper
import eu.eldenia.app.feature.weather.forecast.WeatherViewModel
import eu.eldenia.app.feature.weather.forecast.customview.RotatedDrawableBuilder
import eu.eldenia.app.feature.weather.places.PlacesFragment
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
import eu.eldenia.app.feature.weather.search.PlacesSearchFragment
import eu.eldenia.app.feature.weather.search.PlacesSearchViewModel

/**
 * This module defined all activity scoped components to be provided
 * for the weather activity that will be injected to activity components (e.g: fragments)
 *
 */
abstract class WeatherActivityModule {

    // Fragments
    abstract fun bindWeatherNavigationFragment(): WeatherNavigationFragment

    /**
     * Like the other fragment methods, this has no parameters, so it only names the fragment type
     * to be supplied rather than mapping an implementation onto an interface.
     */
    abstract fun bindWeatherFragment(): WeatherFragment

    abstract fun bindPlacesFragment(): PlacesFragment

    abstract fun bindPlacesSearchFragment(): PlacesSearchFragment

    /** Data providers */
    abstract fun bindUserPreferencesRepository(
        dataProvider: UserWeatherPreferenceRepositoryImpl
    ): UserWeatherPreferenceRepository

    /**
     * The ForecastTextProvider bound here is what provideWeatherDataViewMapper in the companion
     * receives as textProvider, so the view mapper gets whichever implementation is bound here.
     */
    abstract fun bindForecastTextProvider(
        localizedWeatherTextProvider: ForecastTextProviderImpl
    ): ForecastTextProvider

    /**
     * This is a separate interface from ForecastTextProvider despite the identical parameter name,
     * and the companion's view mapper takes only the forecast provider, not this one.
     */
    abstract fun bindWeatherTextProvider(
        localizedWeatherTextProvider: WeatherTextProviderImpl
    ): WeatherTextProvider

    abstract fun bindTimeProvider(
        currentTimeProvider: CurrentTimeProviderImpl
    ): CurrentTimeProvider

    // view models
    internal abstract fun bindWeatherViewModelFactory(
        viewModel: WeatherViewModel
    ): ViewModel

    /**
     * All five view model methods share the return type ViewModel, so only the parameter type
     * records which concrete view model each one supplies; internal limits them to the same Kotlin
     * module.
     */
    internal abstract fun bindSharedViewModelFactory(
        viewModel: SharedWeatherViewModel
    ): ViewModel

    internal abstract fun bindViewModelFactory(
        viewModel: WeatherNavigationViewModel
    ): ViewModel

    internal abstract fun bindPlacesViewModelFactory(
        viewModel: PlacesViewModel
    ): ViewModel

    internal abstract fun bindSearchViewModelFactory(
        viewModel: PlacesSearchViewModel
    ): ViewModel

    @Cache
    abstract fun bindCachePlacesDataSource(
        placesDataSource: CachePlacesDataSource,
    ): PlacesDataSource

    @Remote
    abstract fun bindRemotePlacesDataSource(
        placesDataSource: RemotePlacesDataSource
    ): PlacesDataSource

    @Couchbase
    abstract fun bindCouchbasePlacesDataSource(
        placesDataSource: CouchbasePlacesDataSource
    ): PlacesDataSource

    abstract fun bindPlacesDataViewMapper(
        placesDataViewMapper: PlacesViewDataMapperImpl
    ): PlacesViewDataMapper

    @Remote
    abstract fun bindRemoteWeatherDataSource(
        weatherDataSource: RemoteWeatherDataSource
    ): WeatherDataSource

    @Cache
    abstract fun bindCacheWeatherDataSource(
        weatherDataSource: CacheWeatherDataSource
    ): WeatherDataSource

    /**
     * Each places source flavour has its own mapper interface, and this method and the two after
     * it bind the Couchbase, Cache and Remote mapper implementations in that order.
     */
    abstract fun bindCouchbasePlaceMapper(
        placeMapper: CouchbasePlaceMapperImpl
    ): CouchbasePlaceMapper

    abstract fun bindCachePlaceMapper(
        placeMapper: CachePlaceMapperImpl
    ): CachePlaceMapper

    abstract fun bindRemotePlaceMapper(
        placeMapper: RemotePlaceMapperImpl
    ): RemotePlaceMapper

    abstract fun bindWeatherEntityMapper(
        weatherEntityMapperImpl: WeatherEntityMapperImpl
    ): WeatherEntityMapper

    abstract fun bindWeatherResponseMapper(
        weatherResponseMapperImpl: WeatherResponseMapperImpl
    ): WeatherResponseMapper

    abstract fun bindPlaceSearchSuggestionProvider(
        suggestionProvider: PlaceSearchSuggestionProviderImpl
    ): PlaceSearchSuggestionProvider

    abstract fun bindPlaceSearchSuggestionMapper(
        placeSearchSuggestionMapper: PlaceSearchSuggestionMapperImpl
    ): PlaceSearchSuggestionMapper

    // repositories
    abstract fun bindWeatherRepository(
        weatherRepository: WeatherRepositoryImpl
    ): WeatherRepository

    abstract fun bindPlacesRepository(placesRepositoryImpl: PlacesRepositoryImpl): PlacesRepository

    /**
     * Unlike the abstract methods, which only map an implementation to an interface, these
     * functions construct their results directly from the arguments they receive.
     */
    companion object {

        @WeatherMapper
        fun provideWeatherDataViewMapper(
            dispatcher: CoroutineDispatcher,
            textProvider: ForecastTextProvider,
            timeFormatter: WeatherDateAndTimeFormatter,
            preferences: UserWeatherPreferenceRepository,
            resourceProvider: ResourceProvider,
        ): WeatherViewDataMapper = WeatherViewDataMapperImpl(
            dispatcher = dispatcher,
            textProvider = textProvider,
            moonPhaseMapper = WeatherMoonPhaseMapper(resourceProvider),
            timeFormatter = timeFormatter,
            preferences = preferences,
            resourceProvider = resourceProvider,
        )

        /**
         * Each call creates a new RotatedDrawableBuilder around the given context.
         */
        fun provideRotatedDrawableBuilder(
            context: Context,
        ): RotatedDrawableBuilder = RotatedDrawableBuilder(context)

        /**
         * Opens the database file named WEATHER_DB. With fallbackToDestructiveMigration, Room
         * drops and recreates all tables when the installed schema version differs from
         * WEATHER_DB_VERSION and no migration path exists, so stored places and forecasts are lost
         * instead of the open failing. Each call builds a new WeatherDatabase instance.
         */
        fun provideWeatherDb(
            context: Context,
        ): WeatherDatabase = Room.databaseBuilder(
            context,
            WeatherDatabase::class.java,
            WEATHER_DB,
        ).fallbackToDestructiveMigration().build()
    }
}
