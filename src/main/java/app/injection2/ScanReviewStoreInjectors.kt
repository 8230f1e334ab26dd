package app.injection2

import android.content.Context
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.Display
import app.async.ContinuationInvocable
import app.async.SuspendInvocable
import app.coroutines2.JobScope
import app.elevation.SpeedCalculator
import app.factory3.PhysicalUnitConverter
import app.factory3.RadiusRangeConverter
import app.flow2.Flow
import app.flow2.createMiddleware
import app.history.data.TelvaBexRepository
import app.di.factories3.PreferencesModule
import app.feature.ColorPaletteInteractorsImpl
import app.history2.ClearQuickSettings
import app.mapsettings.MapSettingsPrefs
import app.mapsettings2.MapSettingsRepository
import app.mapsettings3.CastingRadiusUseCase
import app.mapsettings3.EditContestUseCase
import app.mapsettings3.EditPhotoUseCase
import app.mapsettings3.FlagUseCase
import app.mapsettings3.MapSettingsUseCases
import app.mapsettings3.ObserveItemsUseCase
import app.mapsettings3.PlaceFilterUseCase
import app.mapsettings3.RemovePlaceFilterUseCase
import app.mapsettings3.SelectionUseCase
import app.mapsettings3.SetCastingRadiusUseCase
import app.mapsettings3.SetCatchesEnabledUseCase
import app.mapsettings3.SetDepthLabelsEnabledUseCase
import app.mapsettings3.ToggleFlagUseCase
import app.mapsettings3.ToggleOptionUseCase
import app.mapsettings3.VisibilityUseCase
import eu.eldenia.app.feature.session.GlobalColorSchemeStateContainerImpl
import eu.eldenia.app.feature.session.PersonalColorSchemeStateContainerImpl
import kotlinx.coroutines.CoroutineScope
import app.injection.ItemLoaderProvider
import app.injection.factories.MapScanViewModel
import app.location2.DeviceCapabilities
import app.location2.PreferenceDateTimeSource
import app.location2.PromotionPreferences
import app.location2.ResourceProvider2
import app.map3.HeadingSensor
import app.permissions.PermissionManager
import eu.eldenia.app.scan.header.phone.PhoneBatteryManagerImpl
import app.middleware.ClockUnitsMiddleware
import app.middleware.ConnectivityMiddleware
import app.middleware.FeatureComponentB
import app.middleware.MapSettingsMiddleware
import app.middleware.FeatureComponentH
import app.middleware.IceHolesMiddlewareImpl
import app.middleware.FeatureComponentG
import app.middleware.IceHolesMiddleware
import app.middleware.ScanMapMiddleware
import android.telephony.TelephonyManager
import app.event2.SonarScale
import app.map2.MapRenderer
import standin.map.PersonalBathymetryStandIn
import app.scan.delete.DocumentLoader
import app.sonar3.DataHandlerCompressionSink
import app.storage2.DaoRepositoryFactories
import casting.LocationHistory
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import app.middleware.LocationTrackingMiddleware
import app.middleware.MapLayerDetailFactory
import app.middleware.NotificationMiddlewareFactory
import app.middleware.GadgetConnectionEffects
import app.middleware.PermissionsMiddleware
import app.middleware.PlaybackMiddleware
import app.middleware.SplitViewMiddleware
import app.middleware.TelvaBexQuickSettingsMiddleware
import app.result.Result
import app.session.PeriodicTicker
import app.settings.ObserveClockFormatUseCase
import app.settings.ObserveUnitsUseCase
import app.settings2.UserSettings
import app.telvabex.storage.QuickSettingsStoreFactory
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarFormatterImpl
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapperImpl
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import java.lang.reflect.Proxy
import map.elements.MapElementFactory
import map.elements.MapElementProvider
import eu.eldenia.app.feature.map.injection.MapModule
import ui.units.DistanceFormatter
import ui.units.SpeedFormatter

/**
 * The scan review's store: MapScanViewModel with the program's own middlewares,
 * in the order its constructor takes them. The review replays the recorded scan through the
 * player (PlaybackMiddleware over a PeriodicTicker) at the speed of the review's quick settings.
 */
object ScanReviewStoreInjectors {

    @JvmStatic
    fun mapScanViewModel(component: SubcomponentFactories): MapScanViewModel {
        val context: Context = component.application
        val settings = component.userSettings
        val resources = ResourceProvider2(context)
        // One scope for the store and its middlewares: the model cancels it when it is cleared.
        val scope = JobScope(dispatcher = Dispatchers.Main)
        val quickSettings = TelvaBexRepository(
            QuickSettingsStoreFactory.provideStore(PreferenceManager.getDefaultSharedPreferences(context))
        )
        // The scan middleware hands a loaded ice scan's holes to the helper that the ice holes middleware observes.
        val iceHoles = LakeCardInjectors.iceHolesClusteringHelper()
        // The review's marks and the marks made on it share the marks store's one manager.
        val marks = ScanReviewMarksInjectors.marksManager(component)
        // The personal bathymetry's blending manager, which the scan and map middlewares share.
        val personalBathymetry = PersonalBathymetryStandIn()
        return MapScanViewModel(
            coroutineScope = scope,
            networkAvailabilityMiddlewareFactory = ConnectivityMiddleware(
                scope,
                NetworkAvailabilityTracker(context, context.getSystemService(ConnectivityManager::class.java)!!),
            ),
            userFeaturesMiddlewareFactory = PremiumInjectors.userFeatures(component, scope),
            scanMiddlewareFactory = scanMap(component, scope, iceHoles, personalBathymetry),
            scanSettingsMiddlewareFactory = TelvaBexQuickSettingsMiddleware(scope, ClearQuickSettings(quickSettings)),
            splitterMiddlewareFactory = SplitViewMiddleware(scope, splitViewPosition(settings), saveSplitViewPosition(settings)),
            iceFishingMiddlewareFactory = IceHolesMiddlewareImpl(scope, iceHoles),
            marksMiddlewareFactory = ScanReviewMarksInjectors.marks(component, scope, marks),
            navigationMiddlewareFactory = ScanReviewMiddlewareInjectors.navigation(component, scope),
            mapMiddlewareFactory = ScanReviewMapInjectors.map(component, scope, personalBathymetry),
            lakeMiddlewareFactory = ScanReviewMiddlewareInjectors.lakeCard(component, scope),
            mapSettingsMiddlewareFactory = mapSettings(component, scope),
            markCreationMiddlewareFactory = ScanReviewMarksInjectors.markCreation(component, scope, marks),
            personalBathymetryMiddlewareFactory = object : MapLayerDetailFactory { override fun getFlow() = waiting },
            userSettingsMiddlewareFactory = ClockUnitsMiddleware(
                scope,
                ObserveClockFormatUseCase(PreferenceDateTimeSource(context)),
                ObserveUnitsUseCase(settings),
            ),
            phoneStateMiddlewareFactory = LocationTrackingMiddleware(
                scope,
                PhoneBatteryManagerImpl(context, DeviceCapabilities(context)),
                component.phoneLocation,
                HeadingSensor(context, context.getSystemService(DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)),
            ),
            scanPlayerMiddlewareFactory = PlaybackMiddleware(scope, PeriodicTicker(Dispatchers.Main)),
            permissionMiddlewareFactory = PermissionsMiddleware(PermissionManager(context, PromotionPreferences(context))),
            supplementaryFeaturesMiddlewareFactory = GadgetConnectionEffects(scope, component.connectionManager),
            notificationMiddlewareFactory = ScanReviewMiddlewareInjectors.notifications(component, scope, component.application.pushNotificationsManager),
            mapDataProvider = mapOverlay(context),
            unitFormatter = PhysicalUnitConverter(resources, settings),
            markerMapper = ItemLoaderProvider.create(MapModule.provideMapStyleProviderImpl(context)),
            distanceToSonarViewStateMapper = DistanceToSonarViewStateMapperImpl(DistanceToSonarFormatterImpl(settings), resources),
            middlewareCoroutineScope = scope,
            speedValueHolder = SpeedFormatter(resources, settings),
            speedCalculator = SpeedCalculator(),
            diameterValueHolder = DistanceFormatter(resources, settings),
            castingRadiusFormatter = RadiusRangeConverter(settings),
        )
    }

    /**
     * The middlewares whose own classes are not in the build yet (README, "Files left out"): each
     * hands every action on until its class takes its place above.
     */
    private val waiting: Flow = createMiddleware { _, next, action -> next(action) }

    /** The map's layers, filters, casting radius and palettes, kept in the app's preferences. */
    private fun mapSettings(component: SubcomponentFactories, scope: CoroutineScope): FeatureComponentB {
        val application = component.application
        val stored = MapSettingsRepository(Dispatchers.IO, MapSettingsPrefs(PreferencesModule.provideDefaultPreferences(application)))
        // The palette use cases as PaletteInjectors makes them, the personal one among them.
        val palettes = PaletteInjectors.interactors(application, component.storeGraph) as ColorPaletteInteractorsImpl
        return MapSettingsMiddleware(
            scope,
            ObserveItemsUseCase(stored),
            MapSettingsUseCases(
                VisibilityUseCase(stored),
                SelectionUseCase(stored),
                SetDepthLabelsEnabledUseCase(stored),
                EditPhotoUseCase(stored),
                ToggleFlagUseCase(stored),
                FlagUseCase(stored),
                CastingRadiusUseCase(stored),
                SetCastingRadiusUseCase(stored),
                ToggleOptionUseCase(stored),
                SetCatchesEnabledUseCase(stored),
                EditContestUseCase(stored),
                PlaceFilterUseCase(stored),
                RemovePlaceFilterUseCase(stored),
                ObserveItemsUseCase(stored),
            ),
            GlobalColorSchemeStateContainerImpl(component.userSettings),
            PersonalColorSchemeStateContainerImpl(component.userSettings),
            palettes.getGlobalBathymetryPalette,
            palettes.getPersonalBathymetryPalette,
            component.premiumState,
            PurchaseInjectors.premiumActivationTracker(application),
            RadiusRangeConverter(component.userSettings),
        )
    }

    /**
     * Stands for a class that is left out of the build (README, "Files left out"); the review's
     * reducers hold it and don't call it: a call fails with the class's name.
     */
    internal inline fun <reified T> leftOut(name: String): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "toString" -> name
                "hashCode" -> name.hashCode()
                "equals" -> proxy === args?.get(0)
                else -> throw UnsupportedOperationException("${method.name}: $name is not in the build")
            }
        } as T

    /**
     * The recorded scan (LoadReviewEvent): found in the app's scans, its session database opened
     * from the component's one store of them and read through the session repository.
     */
    private fun scanMap(component: SubcomponentFactories, scope: CoroutineScope, iceHoles: IceHolesClusteringHelper, personalBathymetry: MapRenderer): IceHolesMiddleware {
        val context: Context = component.application
        val scanMap: FeatureComponentG = ScanMapMiddleware(
            scope,
            iceHoles,
            // The personal bathymetry's blending is told of the loaded session.
            personalBathymetry,
            DocumentLoader(component.storeGraph.localRepository),
            HistoryInjectors.sessions(component),
            DaoRepositoryFactories.scanSessionRepositoryFactory(Dispatchers.IO),
            { database -> database.markerDao() },
            DataHandlerCompressionSink,
            SonarScale(ResourceProvider2(context)),
            LocationHistory(),
            mapOverlay(context),
            HistoryInjectors.scanSessionManager(component),
            context.getSystemService(TelephonyManager::class.java)!!,
            component.userSettings,
            null,
        )
        // The review's Dagger factory (DistanceToSonarPresenterFactory) takes the scan middleware
        // as an IceHolesMiddleware, which its provider builds from ScanMapMiddleware's parts.
        return object : IceHolesMiddleware {
            @Suppress("UNCHECKED_CAST")
            override fun createMiddleware() = scanMap.flow as Flow
        }
    }

    /**
     * The map's elements (the scan's track line, the casting radius rings) as the map's Dagger
     * providers build them: MapModule's projection and styles, on the default dispatcher.
     */
    private fun mapOverlay(context: Context): MapElementFactory = MapElementProvider.create(
        MapModule.provideProjection(),
        MapModule.provideMapStyleProviderImpl(context),
        Dispatchers.Default,
        ResourceProvider2(context),
    )


    /** The splitter's stored position (the split screen percent), 100 until one is saved. */
    private fun splitViewPosition(settings: UserSettings) = object : SuspendInvocable {
        override suspend fun invoke(): Any = Result.Success(settings.versionCode)
    }

    private fun saveSplitViewPosition(settings: UserSettings) = object : ContinuationInvocable<Int, Unit> {
        override suspend fun invoke(data: Int) {
            settings.versionCode = data
        }
    }
}
