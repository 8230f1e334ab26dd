package app.injection2

import android.content.Context
import android.net.ConnectivityManager
import agreements2.AuthModule
import app.auth5.SharedPreferencesFactory
import app.color.GlobalColorSchemeSource
import app.contests2.DispatcherBinding
import app.contests2.MapperProvider
import app.di.factories3.PreferencesModule
import app.feature.GetGlobalBathymetryPalette
import analytics.events.SubscriptionRepository
import app.factory.subscriptions.GetPremiumState
import app.location2.DateFormatter2
import app.location2.LanguageManager
import app.location2.PreferenceDateTimeSource
import app.location2.PromotionPreferences
import app.location2.ResourceProvider2
import app.location5.LocationSource
import app.mapsettings.MapSettingsPrefs
import app.mapsettings2.MapSettingsRepository
import app.mapsettings3.GetMapSettingsUseCase
import app.mapsettings3.ObserveItemsUseCase
import app.network2.ApplicationInfo2
import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi
import eu.eldenia.app.feature.ebisu.di.EbisuApiModule_Companion_ProvideEbisuMapTilesApiFactory
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelperImpl_Factory
import eu.eldenia.app.feature.lakecard.data.repository.LakeCardRepositoryImpl_Factory
import eu.eldenia.app.feature.lakecard.di.LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory
import eu.eldenia.app.feature.lakecard.di.LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterInfoInteractor
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterInfoInteractorImpl_Factory
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterSpotInfoInteractorImpl_Factory
import eu.eldenia.app.feature.lakecard.domain.interactor.Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory
import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardFragment
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardFragment_MembersInjector
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardMapper
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardMapperImpl_Factory
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardViewModel
import eu.eldenia.app.feature.lakecard.presentation.popup.ThreeDimensionalBathymetryPopupFragment
import eu.eldenia.app.feature.lakecard.presentation.popup.ThreeDimensionalBathymetryPopupFragment_MembersInjector
import eu.eldenia.app.feature.lakecard.presentation.popup.ThreeDimensionalBathymetryPopupViewModel
import eu.eldenia.app.feature.lakecard.presentation.popup.ThreeDimensionalBathymetryPopupViewModel_Factory
import eu.eldenia.app.feature.lakecard.presentation.utils.LanguageLocaleProviderImpl_Factory
import eu.eldenia.app.feature.session.GlobalColorSchemeStateContainerImpl
import eu.eldenia.app.feature.weather.CurrentTimeProviderImpl
import eu.eldenia.app.feature.weather.ForecastTextProviderImpl_Factory
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter_Factory
import eu.eldenia.app.feature.weather.WeatherViewDataMapper
import eu.eldenia.app.feature.weather.di.WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractorImpl
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import okhttp3.OkHttpClient
import usecase.GetUserPreferredUnits
import viewmodel.ViewModelFactory

/**
 * The lake card (its water services, whose base addresses pass through BaseUrlSetting, its
 * mapper and its view models) and the ice holes' clustering, over the app's OkHttpClient and the
 * weather and premium parts' objects. ScanReviewMiddlewareInjectors.lakeCard gives
 * LakeCardMiddleware2 `LakeCardInjectors.getWaterInfo(client)` for the water lookups and
 * `LakeCardInjectors.lakeCardMapper(application, weatherMapper, premiumState, productOffersManager)`
 * for its LakeCardMapper; ScanReviewStoreInjectors.mapScanViewModel takes
 * `LakeCardInjectors.iceHolesClusteringHelper()` for the ice holes' middleware and layer, and
 * ScanReviewMapInjectors.layers `LakeCardInjectors.ebisuMapTilesApi(client)` for the map's popular
 * spots tiles. StartInjectors.register calls `LakeCardInjectors.register(component)`, which binds
 * the lake card screen that the side menu opens, its model from `lakeCardViewModel`, and the 3D
 * maps popup, its model from `bathymetryPopupViewModel`.
 */
object LakeCardInjectors {

    /**
     * The lake card: its model over the water services, the weather of the water's place, the
     * premium state and the water's trophy feed; its 3D button over the phone's location, the
     * global bathymetry palette that the user chose (the palette use cases over the component's
     * store) and the map settings.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(LakeCardFragment::class.java) { fragment ->
            val application = component.application
            val client = application.okHttpClient
            val preferences = WeatherInjectors.userPreferences(component)
            val weather = GetWeatherDataInteractorImpl(
                WeatherInjectors.placesRepository(component, client, preferences),
                WeatherInjectors.weatherRepository(application, client),
            )
            val weatherMapper = WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory.provideWeatherDataViewMapper(
                Dispatchers.Default,
                ForecastTextProviderImpl_Factory.newInstance(application),
                WeatherDateAndTimeFormatter_Factory.newInstance(DateFormatter2(PreferenceDateTimeSource(application))),
                preferences,
                ResourceProvider2(application),
            )
            val mapper = lakeCardMapper(application, weatherMapper, component.premiumState, PurchaseInjectors.productOffersManager(application))
            val network = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
            val trophies = MapperProvider.wire(ContestsInjectors.repository(component), network)
            val palettes = PaletteInjectors.interactors(application, component.storeGraph).getGlobalBathymetryPalette
            val globalColorScheme = GlobalColorSchemeStateContainerImpl(component.userSettings)
            LakeCardFragment_MembersInjector.create(
                { component.androidInjector },
                {
                    ViewModelFactory(mapOf(LakeCardViewModel::class.java to Provider {
                        lakeCardViewModel(
                            application, client, weather, mapper, trophies,
                            component.premiumState, component.phoneLocation, palettes, globalColorScheme,
                        )
                    }))
                },
            ).injectMembers(fragment)
        }
        // The 3D maps popup, as the promotions screen's module binds it: it records the version it
        // was shown in and offers premium to a user without it.
        component.bind(ThreeDimensionalBathymetryPopupFragment::class.java) { fragment ->
            ThreeDimensionalBathymetryPopupFragment_MembersInjector.create(
                { component.androidInjector },
                {
                    ViewModelFactory(mapOf(ThreeDimensionalBathymetryPopupViewModel::class.java to Provider {
                        bathymetryPopupViewModel(component.application, component.premiumState)
                    }))
                },
            ).injectMembers(fragment)
        }
    }

    /** The water information and water spots services, on [client]. */
    fun lakeCardRepository(client: OkHttpClient): LakeCardRepository = LakeCardRepositoryImpl_Factory.newInstance(
        Dispatchers.IO,
        LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory.provideWaterAreaApiTriton(client),
        LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory.provideWaterAreaApiEbisu(client),
    )

    fun getWaterInfo(client: OkHttpClient): GetWaterInfoInteractor =
        GetWaterInfoInteractorImpl_Factory.newInstance(lakeCardRepository(client))

    fun lakeCardMapper(
        context: Context,
        weatherViewDataMapper: WeatherViewDataMapper,
        getPremiumState: GetPremiumState,
        productOffersManager: SubscriptionRepository,
    ): LakeCardMapper = LakeCardMapperImpl_Factory.newInstance(
        ResourceProvider2(context),
        weatherViewDataMapper,
        CurrentTimeProviderImpl(),
        GetUserPreferredUnits(context),
        getPremiumState,
        productOffersManager,
    )

    /**
     * The card's model; its 3D button reads the signed-in user's token, the app's language, the
     * units and the map settings that the map screen keeps in the default preferences.
     */
    fun lakeCardViewModel(
        context: Context,
        client: OkHttpClient,
        getWeatherData: GetWeatherDataInteractor,
        lakeCardMapper: LakeCardMapper,
        observeWaterTrophies: DispatcherBinding,
        getPremiumState: GetPremiumState,
        phoneLocation: LocationSource,
        getGlobalColorPalette: GetGlobalBathymetryPalette,
        globalColorScheme: GlobalColorSchemeSource,
    ): LakeCardViewModel {
        val repository = lakeCardRepository(client)
        val preferences = PreferencesModule.provideDefaultPreferences(context)
        val mapSettings = MapSettingsRepository(Dispatchers.IO, MapSettingsPrefs(preferences))
        return LakeCardViewModel(
            GetWaterInfoInteractorImpl_Factory.newInstance(repository),
            GetWaterSpotInfoInteractorImpl_Factory.newInstance(repository),
            getWeatherData,
            lakeCardMapper,
            observeWaterTrophies,
            getPremiumState,
            phoneLocation,
            ResourceProvider2(context),
            getGlobalColorPalette,
            globalColorScheme,
            AuthModule.Companion.UserSession(SharedPreferencesFactory.newInstance(preferences)),
            LanguageLocaleProviderImpl_Factory.newInstance(context, LanguageManager),
            GetMapSettingsUseCase(mapSettings),
            GetUserPreferredUnits(context),
            ObserveItemsUseCase(mapSettings),
        )
    }

    fun bathymetryPopupViewModel(context: Context, getPremiumState: GetPremiumState): ThreeDimensionalBathymetryPopupViewModel =
        ThreeDimensionalBathymetryPopupViewModel_Factory.newInstance(
            Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory.newInstance(PromotionPreferences(context), ApplicationInfo2(context)),
            getPremiumState,
        )

    fun iceHolesClusteringHelper(): IceHolesClusteringHelper = IceHolesClusteringHelperImpl_Factory.newInstance()

    /** The popular spots' tiles service, on the client that adds the client id. */
    fun ebisuMapTilesApi(client: OkHttpClient): EbisuMapTilesApi =
        EbisuApiModule_Companion_ProvideEbisuMapTilesApiFactory.provideEbisuMapTilesApi(client)
}
