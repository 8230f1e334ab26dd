package app.injection2

import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import app.async.ContinuationInvocable
import app.async.SuspendInvocable
import app.coroutines2.JobScope
import app.elevation.SpeedCalculator
import app.factory3.PhysicalUnitConverter
import app.factory3.RadiusRangeConverter
import app.flow2.Flow
import app.flow2.createMiddleware
import app.history.data.TelvaBexRepository
import app.history2.ClearQuickSettings
import app.injection.ItemLoader
import app.injection.factories.MapScanViewModel
import app.location2.ResourceProvider2
import app.middleware.BeaconState
import app.middleware.ChartFactory
import app.middleware.ConnectivityMiddleware
import app.middleware.FeatureComponentB
import app.middleware.FeatureComponentE
import app.middleware.FeatureComponentH
import app.middleware.IceHolesMiddlewareImpl
import app.middleware.LakeMiddlewareFactory
import app.middleware.MapLayerDetailFactory
import app.middleware.MapStyleFactory
import app.middleware.NotificationMiddlewareFactory
import app.middleware.PassOnMiddleware
import app.middleware.PlaybackMiddleware
import app.middleware.ReportDetailFactory
import app.middleware.SplitViewMiddleware
import app.middleware.TelvaBexQuickSettingsMiddleware
import app.result.Result
import app.session.PeriodicTicker
import app.settings2.UserSettings
import app.telvabex.storage.QuickSettingsStoreFactory
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarFormatterImpl
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapperImpl
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import java.lang.reflect.Proxy
import map.elements.MapElementFactory
import ui.units.DistanceFormatter
import ui.units.SpeedFormatter

/**
 * The scan review's store (issues 17, 26): MapScanViewModel with the program's own middlewares,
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
        val passOn = PassOnMiddleware()
        return MapScanViewModel(
            coroutineScope = scope,
            networkAvailabilityMiddlewareFactory = ConnectivityMiddleware(
                scope,
                NetworkAvailabilityTracker(context, context.getSystemService(ConnectivityManager::class.java)!!),
            ),
            userFeaturesMiddlewareFactory = passOn,
            scanMiddlewareFactory = IceHolesMiddlewareImpl(scope, LakeCardInjectors.iceHolesClusteringHelper()),
            scanSettingsMiddlewareFactory = TelvaBexQuickSettingsMiddleware(scope, ClearQuickSettings(quickSettings)),
            splitterMiddlewareFactory = SplitViewMiddleware(scope, splitViewPosition(settings), saveSplitViewPosition(settings)),
            iceFishingMiddlewareFactory = passOn,
            marksMiddlewareFactory = object : FeatureComponentH { override fun getFlow() = waiting },
            navigationMiddlewareFactory = passOn,
            // helper mapmw's VectorMapMiddlewareFactory
            mapMiddlewareFactory = object : ChartFactory { override fun getFlow() = waiting },
            // helper mapmw's LakeCardMiddleware2
            lakeMiddlewareFactory = object : LakeMiddlewareFactory { override fun createMiddleware() = waiting },
            mapSettingsMiddlewareFactory = object : FeatureComponentB { override fun getFlow() = waiting },
            markCreationMiddlewareFactory = object : FeatureComponentE { override fun getFlow() = waiting },
            personalBathymetryMiddlewareFactory = object : MapLayerDetailFactory { override fun getFlow() = waiting },
            userSettingsMiddlewareFactory = object : ReportDetailFactory { override fun getFlow() = waiting },
            phoneStateMiddlewareFactory = object : MapStyleFactory { override fun getFlow() = waiting },
            scanPlayerMiddlewareFactory = PlaybackMiddleware(scope, PeriodicTicker(Dispatchers.Main)),
            permissionMiddlewareFactory = object : BeaconState { override fun createMiddleware() = waiting },
            supplementaryFeaturesMiddlewareFactory = passOn,
            // helper mapmw's ContestsMiddleware2
            notificationMiddlewareFactory = object : NotificationMiddlewareFactory { override fun createMiddleware() = waiting },
            // map/elements/MapOverlayFactory: the one MapElementFactory, written for another form
            mapDataProvider = leftOut<MapElementFactory>("MapOverlayFactory"),
            unitFormatter = PhysicalUnitConverter(resources, settings),
            // app/injection/MarkerStyleMapper: the one ItemLoader, written for another TypedMarker
            markerMapper = leftOut<ItemLoader>("MarkerStyleMapper"),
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

    /**
     * Stands for a class that is left out of the build (README, "Files left out"); the review's
     * reducers call it only to draw a shown casting radius, which then fails with the class's name.
     */
    private inline fun <reified T> leftOut(name: String): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "toString" -> name
                "hashCode" -> name.hashCode()
                "equals" -> proxy === args?.get(0)
                else -> throw UnsupportedOperationException("${method.name}: $name is not in the build")
            }
        } as T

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
