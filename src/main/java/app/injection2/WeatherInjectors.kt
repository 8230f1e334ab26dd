/*
 * Wires the weather screen's injection: register binds the activity and four fragments into the
 * component, and each fragment with a view model gets a newly built ViewModelFactory when it is
 * injected. viewModelFactory makes one preferences repository, one places repository and one
 * network tracker per call and shares them among the providers it returns, while the view models
 * and some mappers are made anew inside each provider. Weather databases are opened once per
 * context and kept in a weak, synchronized cache, so every repository built over the application
 * context reads and writes the same database.
 */
package app.injection2

import android.content.Context
import android.location.Geocoder
import android.net.ConnectivityManager
import app.device4.UuidIdProvider
import app.geocoding.AddressGeocoder
import app.location2.LanguageManager
import app.location2.PromotionPreferences
import app.location2.PlayServicesChecker
import app.location2.PreferenceDateTimeSource
import app.location2.DateFormatter2
import app.location2.ResourceProvider2
import app.location3.LocationAccuracyFilter
import app.location5.LocationSource
import app.permissions.PermissionManager
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.api.injection.module.ApiModule_Companion_ProvidePlacesApiFactory
import eu.eldenia.app.api.injection.module.ApiModule_Companion_ProvideWeatherApiFactory
import eu.eldenia.app.feature.weather.CurrentTimeProviderImpl_Factory
import eu.eldenia.app.feature.weather.ForecastTextProviderImpl_Factory
import eu.eldenia.app.feature.weather.SharedWeatherViewModel
import eu.eldenia.app.feature.weather.SharedWeatherViewModel_Factory
import eu.eldenia.app.feature.weather.WeatherActivity
import eu.eldenia.app.feature.weather.WeatherNavigationFragment
import eu.eldenia.app.feature.weather.WeatherNavigationViewModel
import eu.eldenia.app.feature.weather.WeatherNavigationViewModel_Factory
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter_Factory
import eu.eldenia.app.feature.weather.WeatherTextProviderImpl_Factory
import eu.eldenia.app.feature.weather.database.WeatherDatabase
import eu.eldenia.app.feature.weather.di.WeatherActivityModule_Companion_ProvideRotatedDrawableBuilderFactory
import eu.eldenia.app.feature.weather.di.WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory
import eu.eldenia.app.feature.weather.di.WeatherActivityModule_Companion_ProvideWeatherDbFactory
import eu.eldenia.app.feature.weather.forecast.WeatherFragment
import eu.eldenia.app.feature.weather.forecast.WeatherViewModel
import eu.eldenia.app.feature.weather.forecast.WeatherViewModel_Factory
import eu.eldenia.app.feature.weather.places.PlacesFragment
import eu.eldenia.app.feature.weather.places.PlacesViewDataMapperImpl_Factory
import eu.eldenia.app.feature.weather.places.PlacesViewModel
import eu.eldenia.app.feature.weather.places.PlacesViewModel_Factory
import eu.eldenia.app.feature.weather.repository.PlacesRepository
import eu.eldenia.app.feature.weather.repository.PlacesRepositoryImpl_Factory
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepositoryImpl_Factory
import eu.eldenia.app.feature.weather.repository.WeatherRepository
import eu.eldenia.app.feature.weather.repository.WeatherRepositoryImpl_Factory
import eu.eldenia.app.feature.weather.repository.datasource.places.cache.CachePlaceMapperImpl_Factory
import eu.eldenia.app.feature.weather.repository.datasource.places.cache.CachePlacesDataSource_Factory
import eu.eldenia.app.feature.weather.repository.datasource.places.remote.RemotePlaceMapperImpl_Factory
import eu.eldenia.app.feature.weather.repository.datasource.places.remote.RemotePlacesDataSource_Factory
import eu.eldenia.app.feature.weather.repository.datasource.search.PlaceSearchSuggestionMapperImpl_Factory
import eu.eldenia.app.feature.weather.repository.datasource.search.PlaceSearchSuggestionProviderImpl_Factory
import eu.eldenia.app.feature.weather.repository.datasource.weather.cache.CacheWeatherDataSource_Factory
import eu.eldenia.app.feature.weather.repository.datasource.weather.cache.WeatherEntityMapperImpl_Factory
import eu.eldenia.app.feature.weather.repository.datasource.weather.remote.RemoteWeatherDataSource_Factory
import eu.eldenia.app.feature.weather.repository.datasource.weather.remote.WeatherResponseMapperImpl_Factory
import eu.eldenia.app.feature.weather.search.PlacesSearchFragment
import eu.eldenia.app.feature.weather.search.PlacesSearchViewModel
import eu.eldenia.app.feature.weather.search.PlacesSearchViewModel_Factory
import java.util.WeakHashMap
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import location.PhoneLocationProvider
import maintenance.NetworkAvailabilityTracker
import okhttp3.OkHttpClient
import viewmodel.ViewModelFactory

/**
 * The weather screen: WeatherActivity and the fragments of its graph (forecast, places, place
 * search), their view models built as WeatherActivityModule binds them (each interface to its
 * Impl), over the weather and places services on the app's client (base addresses through
 * BaseUrlSetting), the weather database and the saved places of the document store.
 * StartInjectors.register calls `WeatherInjectors.register(component)`.
 */
object WeatherInjectors {
    /**
     * Weak keys let a cached database go once its context is no longer reachable; every access
     * goes through database(), which locks this map because WeakHashMap is not thread-safe on its
     * own.
     */
    private val databases = WeakHashMap<Context, WeatherDatabase>()

    /**
     * Must run before the component's getAndroidInjector is first called, because the dispatching
     * injector copies the bindings when it is built; binding the same class again replaces the
     * earlier entry, since bind puts into a map.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        // The activity receives only the dispatching android injector and no view model factory.
        component.bind(WeatherActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(WeatherFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // A new factory on each injection, so every fragment instance gets its own places
            // repository, preferences and network tracker rather than sharing them with another
            // fragment.
            fragment.viewModelFactory = viewModelFactory(component)
            // Built from the fragment's context, so this runs only while the fragment is attached;
            // requireContext throws otherwise.
            fragment.rotatedDrawableBuilder =
                WeatherActivityModule_Companion_ProvideRotatedDrawableBuilderFactory.provideRotatedDrawableBuilder(fragment.requireContext())
        }
        // The graph's placeholder, which WeatherActivity's own start skips: forecast or places by
        // the phone's last known location, once asked for the location permission.
        component.bind(WeatherNavigationFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // The application context, so neither the location source nor the permission manager
            // keeps a reference to the fragment's activity.
            val context = fragment.requireContext().applicationContext
            // A factory holding only the navigation view model; each time the provider is asked,
            // it builds a new view model over a new location source.
            fragment.viewModelFactory = ViewModelFactory(
                mapOf(WeatherNavigationViewModel::class.java to Provider { WeatherNavigationViewModel_Factory.newInstance(phoneLocation(context)) })
            )
            fragment.permissionManager = PermissionManager(context, PromotionPreferences(context))
        }
        component.bind(PlacesFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // Same shared-per-call factory as the forecast fragment, built again for this
            // fragment.
            fragment.viewModelFactory = viewModelFactory(component)
        }
        component.bind(PlacesSearchFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // The search fragment gets its own factory too, so its places repository is separate
            // from those of the other fragments.
            fragment.viewModelFactory = viewModelFactory(component)
        }
    }

    /** The view models of the weather screens, over one places repository. */
    @JvmStatic
    fun viewModelFactory(component: SubcomponentFactories): ViewModelFactory {
        // Everything made outside the provider lambdas here is built once per call and shared by
        // every view model this factory returns; whatever sits inside a lambda is built again each
        // time that view model is requested.
        val context = component.application
        val client = component.application.okHttpClient
        val preferences = userPreferences(component)
        // The one places repository of this factory: the shared, places and search view models and
        // the weather view model all receive this same instance.
        val places = placesRepository(component, client, preferences)
        // The non-null assertion throws while the factory is being built if the system returns no
        // connectivity service.
        val network = NetworkAvailabilityTracker(context, context.getSystemService(ConnectivityManager::class.java)!!)
        // A provider rather than an instance, so each places or search view model gets its own
        // mapper.
        val placesMapper = Provider { PlacesViewDataMapperImpl_Factory.newInstance(context) }
        return ViewModelFactory(
            mapOf(
                SharedWeatherViewModel::class.java to Provider { SharedWeatherViewModel_Factory.newInstance(places) },
                WeatherViewModel::class.java to Provider {
                    // A new weather repository for each weather view model, but its cache is still
                    // the one database kept for this context, because database() reuses it.
                    WeatherViewModel_Factory.newInstance(
                        weatherRepository(context, client),
                        places,
                        WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory.provideWeatherDataViewMapper(
                            Dispatchers.Default,
                            ForecastTextProviderImpl_Factory.newInstance(context),
                            WeatherDateAndTimeFormatter_Factory.newInstance(DateFormatter2(PreferenceDateTimeSource(context))),
                            preferences,
                            ResourceProvider2(context),
                        ),
                        CurrentTimeProviderImpl_Factory.newInstance(),
                        WeatherTextProviderImpl_Factory.newInstance(context),
                        network,
                    )
                },
                PlacesViewModel::class.java to Provider { PlacesViewModel_Factory.newInstance(places, placesMapper.get()) },
                PlacesSearchViewModel::class.java to Provider {
                    // The search view model shares the places repository, preferences and network
                    // tracker with the other view models, but gets a fresh mapper.
                    PlacesSearchViewModel_Factory.newInstance(places, placesMapper.get(), preferences, network)
                },
            )
        )
    }

    /**
     * Not cached: each call wraps the component's user settings in a new repository, which is why
     * viewModelFactory makes one and hands it to both the places repository and the view models.
     */
    @JvmStatic
    fun userPreferences(component: SubcomponentFactories): UserWeatherPreferenceRepository =
        UserWeatherPreferenceRepositoryImpl_Factory.newInstance(component.userSettings, LanguageManager, component.application)

    /** Forecasts from the weather service, kept in the weather database. */
    @JvmStatic
    fun weatherRepository(context: Context, client: OkHttpClient): WeatherRepository =
        WeatherRepositoryImpl_Factory.newInstance(
            Dispatchers.IO,
            RemoteWeatherDataSource_Factory.newInstance(
                ApiModule_Companion_ProvideWeatherApiFactory.provideWeatherApi(client),
                WeatherResponseMapperImpl_Factory.newInstance(UuidIdProvider()),
            ),
            CacheWeatherDataSource_Factory.newInstance(database(context), WeatherEntityMapperImpl_Factory.newInstance()),
        )

    /** Places from the places service, the weather database and the saved marks, near the phone. */
    @JvmStatic
    fun placesRepository(
        component: SubcomponentFactories,
        client: OkHttpClient,
        preferences: UserWeatherPreferenceRepository,
    ): PlacesRepository {
        // The application context, so every call to database() here lands on the same cache entry
        // and so on the same database.
        val context = component.application
        // One places API serves both the remote data source and the search suggestions below.
        val api = ApiModule_Companion_ProvidePlacesApiFactory.providePlacesApi(client)
        // The same remote mapper instance is reused inside the suggestion mapper.
        val remoteMapper = RemotePlaceMapperImpl_Factory.newInstance(UuidIdProvider(), AddressGeocoder(Geocoder(context)))
        // Reading the store graph's places data source may create the store graph and its document
        // database on first use, since both are made lazily.
        return PlacesRepositoryImpl_Factory.newInstance(
            Dispatchers.IO,
            RemotePlacesDataSource_Factory.newInstance(api, remoteMapper),
            CachePlacesDataSource_Factory.newInstance(database(context), CachePlaceMapperImpl_Factory.newInstance()),
            component.storeGraph.placesDataSource,
            PlaceSearchSuggestionProviderImpl_Factory.newInstance(
                api,
                PlaceSearchSuggestionMapperImpl_Factory.newInstance(remoteMapper),
                Dispatchers.IO,
            ),
            preferences,
            phoneLocation(context),
        )
    }

    /**
     * A new provider on each call; this function caches nothing.
     */
    @JvmStatic
    fun phoneLocation(context: Context): LocationSource =
        PhoneLocationProvider(context, PlayServicesChecker(context), LocationAccuracyFilter())

    /** One weather database a context, as WeatherActivityModule opens it. */
    private fun database(context: Context): WeatherDatabase = synchronized(databases) {
        // Opens the database only the first time this context is seen; later calls with the same
        // context get the same instance for as long as the context stays reachable.
        databases.getOrPut(context) { WeatherActivityModule_Companion_ProvideWeatherDbFactory.provideWeatherDb(context) }
    }
}
