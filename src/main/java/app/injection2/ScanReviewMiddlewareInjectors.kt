package app.injection2

import android.net.ConnectivityManager
import agreements2.AuthModule
import app.async.UnitsFetcherImpl
import app.auth5.SharedPreferencesFactory
import app.contests2.ContestsInteractors
import app.contests2.MapperProvider
import app.di.factories3.PreferencesModule
import app.location2.DateFormatter2
import app.location2.LanguageManager
import app.location2.PreferenceDateTimeSource
import app.location2.ResourceProvider2
import app.mapsettings.MapSettingsPrefs
import app.mapsettings2.MapSettingsRepository
import app.mapsettings3.GetMapSettingsUseCase
import app.mapsettings3.ObserveItemsUseCase
import app.middleware.ContestsMiddleware2
import app.middleware.LakeCardMiddleware
import app.middleware.LakeCardMiddleware2
import app.middleware.LakeMiddlewareFactory
import app.middleware.NavigationMiddlewareFactory
import app.middleware.NotificationMiddlewareFactory
import app.session2.LegalUrlProvider
import eu.eldenia.app.feature.lakecard.presentation.utils.LanguageLocaleProviderImpl_Factory
import eu.eldenia.app.feature.session.GlobalColorSchemeStateContainerImpl
import eu.eldenia.app.feature.weather.ForecastTextProviderImpl_Factory
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter_Factory
import eu.eldenia.app.feature.weather.di.WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractorImpl
import eu.eldenia.core.pushnotifications.PushRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker

/**
 * Three of the scan review store's middlewares (MapScanViewModel's navigation, lake card and
 * notification factories), each running in the review's middleware [scope]:
 * `navigation(component, scope)` opens the screens that the review asks for through the app's
 * navigator (ScreenRouter), `lakeCard(component, scope)` loads the lake card of a tapped water,
 * and `notifications(component, scope, pushRegistry)` opens what a catch's notification links to.
 */
object ScanReviewMiddlewareInjectors {

    /**
     * The review's routes; the lake card's 3D button reads the same palette, map settings, token,
     * language and units as the side menu's lake card (LakeCardInjectors.lakeCardViewModel).
     */
    @JvmStatic
    fun navigation(component: SubcomponentFactories, scope: CoroutineScope): NavigationMiddlewareFactory {
        val application = component.application
        val preferences = PreferencesModule.provideDefaultPreferences(application)
        val mapSettings = MapSettingsRepository(Dispatchers.IO, MapSettingsPrefs(preferences))
        return LakeCardMiddleware(
            application.navigator,
            LegalUrlProvider(application, LanguageManager, ResourceProvider2(application)),
            scope,
            PaletteInjectors.interactors(application, component.storeGraph).getGlobalBathymetryPalette,
            GlobalColorSchemeStateContainerImpl(component.userSettings),
            component.premiumState,
            component.phoneLocation,
            GetMapSettingsUseCase(mapSettings),
            ObserveItemsUseCase(mapSettings),
            AuthModule.Companion.UserSession(SharedPreferencesFactory.newInstance(preferences)),
            ResourceProvider2(application),
            UnitsFetcherImpl(component.userSettings),
            LanguageLocaleProviderImpl_Factory.newInstance(application, LanguageManager),
        )
    }

    /** The lake card of a water: its information, the weather of its place and its trophies. */
    @JvmStatic
    fun lakeCard(component: SubcomponentFactories, scope: CoroutineScope): LakeMiddlewareFactory {
        val application = component.application
        val client = application.okHttpClient
        val preferences = WeatherInjectors.userPreferences(component)
        val weatherMapper = WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory.provideWeatherDataViewMapper(
            Dispatchers.Default,
            ForecastTextProviderImpl_Factory.newInstance(application),
            WeatherDateAndTimeFormatter_Factory.newInstance(DateFormatter2(PreferenceDateTimeSource(application))),
            preferences,
            ResourceProvider2(application),
        )
        val network = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
        return LakeCardMiddleware2(
            scope,
            PurchaseInjectors.analytics(application),
            LakeCardInjectors.getWaterInfo(client),
            GetWeatherDataInteractorImpl(
                WeatherInjectors.placesRepository(component, client, preferences),
                WeatherInjectors.weatherRepository(application, client),
            ),
            MapperProvider.wire(ContestsInjectors.repository(component), network),
            LakeCardInjectors.lakeCardMapper(application, weatherMapper, component.premiumState, PurchaseInjectors.productOffersManager(application)),
        )
    }

    /** A catch's notification: a liked catch opens its trophy, a shared one its water's card. */
    @JvmStatic
    fun notifications(component: SubcomponentFactories, scope: CoroutineScope, pushRegistry: PushRegistry): NotificationMiddlewareFactory {
        val interactors: ContestsInteractors = ContestsInjectors.interactors(
            component.application,
            ContestsInjectors.repository(component),
            UnitsFetcherImpl(component.userSettings),
        )
        return ContestsMiddleware2(scope, pushRegistry, interactors)
    }
}
