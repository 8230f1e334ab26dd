/*
 * Dagger module whose companion provides service-level objects: a coroutine scope, the activity's
 * Display, the Room weather database, two weather view mappers, the map renderer, and the playback
 * and scan-map middleware. Most bindings are @ServiceScoped, so each component of that scope
 * shares one instance of each. Bathymetry data takes a chain: RemoteBathymetrySource is wrapped by
 * BathymetrySyncRepository as the BathymetrySource, which feeds both ManagerDepthSource and
 * ScanMapMiddleware. The SERVICE-named dispatcher drives the coroutine scope and both weather
 * mappers, while the BACKGROUND one only backs the scan session repository factory.
 */
package app.devices

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.view.Display
import android.view.WindowManager
import androidx.room.Room
import app.bathymetry.RemoteBathymetrySource
import app.compression.GpsSource
import app.location2.ResourceProvider
import app.map.CartoMapView
import app.map2.BathymetrySource
import app.map2.BathymetrySyncRepository
import app.middleware.CatchStore
import app.middleware.FeatureComponentG
import app.middleware.PlaybackMiddleware
import app.middleware.ScanMapMiddleware
import app.playback.IScanSessionPlayer
import app.providers.ApiModule
import app.scan.delete.DepthSource
import app.scan.state.ViewStateHolder
import database.ScanSessionDatabaseProvider
import app.settings2.UserSettings
import app.storage2.DaoRepositoryFactories
import app.storage2.StorageFactories
import app.coroutines2.JobScope
import app.event2.SonarScale
import casting.LocationTracker
import com.rallevia.layers.Layer
import com.rallevia.projections.Projection
import dagger.Module
import dagger.Provides
import dagger.Reusable
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import eu.eldenia.app.feature.weather.ForecastTextProvider
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter
import eu.eldenia.app.feature.weather.WeatherViewDataMapper
import eu.eldenia.app.feature.weather.WeatherViewDataMapperImpl
import eu.eldenia.app.feature.weather.database.WeatherDatabase
import eu.eldenia.app.feature.weather.forecast.LakeCardMoonPhaseMapper
import eu.eldenia.app.feature.weather.forecast.WeatherMoonPhaseMapper
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository
import eu.eldenia.app.scan.live.MainScreenActivity
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import map.elements.ManagerDepthSource
import map.elements.MapDataProvider
import map.elements.MapElementFactory

/**
 * Abstract, with every provider in the companion, so Dagger never needs an instance of the module
 * itself.
 */
@Module
abstract class ServiceModule {

    companion object {

        /**
         * Scoped and unqualified, so each consumer in the component that asks for a plain
         * CoroutineScope, such as createScanController, shares this one JobScope on the SERVICE
         * dispatcher.
         */
        @ServiceScoped
        @Provides
        fun createCoroutineScope(
            @Named(SERVICE) dispatcher: CoroutineDispatcher
        ): CoroutineScope = JobScope(dispatcher = dispatcher)

        /**
         * Unscoped, so the Display is looked up again on each injection; the nullable return lets
         * the platform value pass through unchecked.
         */
        @Provides
        fun getActivityDisplay(activity: MainScreenActivity): Display? {
            // Activity.display exists only from API 30, so the version check decides which lookup
            // is legal on the running device.
            return if (Build.VERSION.SDK_INT >= 30) {
                activity.display
            } else {
                // On API 29 and below the window service is the source; its defaultDisplay is
                // deprecated from API 30, hence the suppression.
                val windowManager =
                    activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay
            }
        }

        @Provides
        @Reusable
        fun createWeatherDatabase(context: Context): WeatherDatabase {
            // With fallbackToDestructiveMigration, a schema version change without a registered
            // migration drops and recreates the "WeatherDb" tables, losing stored weather data
            // instead of failing to open.
            return Room.databaseBuilder(
                context,
                WeatherDatabase::class.java,
                "WeatherDb"
            ).fallbackToDestructiveMigration().build()
        }

        @Provides
        @Named(LAKE_CARD_PAGE_WEATHER_MAPPER)
        @ServiceScoped
        fun createLakeCardWeatherMapper(
            @Named(SERVICE) dispatcher: CoroutineDispatcher,
            textProvider: ForecastTextProvider,
            timeFormatter: WeatherDateAndTimeFormatter,
            preferences: UserWeatherPreferenceRepository,
            resourceProvider: ResourceProvider
        ): WeatherViewDataMapper =
            WeatherViewDataMapperImpl(
                dispatcher = dispatcher,
                textProvider = textProvider,
                moonPhaseMapper = LakeCardMoonPhaseMapper(resourceProvider),
                dateAndTimeFormatter = timeFormatter,
                userPreferences = preferences,
                resourceProvider = resourceProvider,
            )

        /**
         * Default variant using WeatherMoonPhaseMapper; the same ResourceProvider goes to both the
         * moon-phase mapper and the outer mapper.
         */
        @Provides
        @Named(WEATHER_MAPPER)
        @ServiceScoped
        fun createWeatherMapper(
            @Named(SERVICE) dispatcher: CoroutineDispatcher,
            textProvider: ForecastTextProvider,
            timeFormatter: WeatherDateAndTimeFormatter,
            preferences: UserWeatherPreferenceRepository,
            resourceProvider: ResourceProvider
        ): WeatherViewDataMapper =
            WeatherViewDataMapperImpl(
                dispatcher = dispatcher,
                textProvider = textProvider,
                moonPhaseMapper = WeatherMoonPhaseMapper(resourceProvider),
                dateAndTimeFormatter = timeFormatter,
                userPreferences = preferences,
                resourceProvider = resourceProvider,
            )

        /**
         * Scoped, so every consumer in the component gets the same view, sharing its base layer
         * and projection.
         */
        @Provides
        @ServiceScoped
        fun createMapRenderer(
            context: Context,
            baseLayer: Layer,
            projection: Projection
        ): CartoMapView = CartoMapView(context, baseLayer, projection)

        /**
         * Wraps the scoped BathymetrySource as a MapElementFactory; because both bindings are
         * scoped, this factory and ScanMapMiddleware work over the same repository instance.
         */
        @Provides
        @ServiceScoped
        fun createMapDataProvider(
            manager: BathymetrySource
        ): MapElementFactory = ManagerDepthSource(manager)

        /**
         * The sole BathymetrySource binding in this module, consumed by createMapDataProvider and
         * createScanController.
         */
        @Provides
        @ServiceScoped
        fun createPersonalBathymetryManager(
            localDataSource: RemoteBathymetrySource,
        ): BathymetrySource = BathymetrySyncRepository(localDataSource)

        /**
         * Asks for a SERVICE-named CoroutineScope, which is a separate binding from the
         * unqualified scope that createCoroutineScope provides; the player goes straight into
         * PlaybackMiddleware.
         */
        @Provides
        @ServiceScoped
        fun createPlayerController(
            @Named(SERVICE) scope: CoroutineScope,
            player: IScanSessionPlayer
        ): CatchStore = PlaybackMiddleware(scope, player)

        /**
         * Thirteen parameters pass straight into ScanMapMiddleware. The BACKGROUND dispatcher only
         * feeds DaoRepositoryFactories, and a new scan storage factory is made on each call. Being
         * scoped, that call happens once per component.
         */
        @Provides
        @ServiceScoped
        fun createScanController(
                @Named(BACKGROUND) dispatcher: CoroutineDispatcher,
                iceHolesClusteringHelper: IceHolesClusteringHelper,
                personalBathymetryBlendingManager: BathymetrySource,
                getScan: DepthSource,
                scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
                compressionHandler: GpsSource,
                scanPacketWidthCalculator: SonarScale,
                travelPathCalculator: LocationTracker,
                mapDataProvider: MapDataProvider,
                scanSessionManager: ViewStateHolder,
                coroutineScope: CoroutineScope,
                telephonyManager: TelephonyManager,
                appSettingsRepository: UserSettings,
                liveScanQuickSettings: ApiModule
        ): FeatureComponentG =
            ScanMapMiddleware(
                scope = coroutineScope,
                clusterHelper = iceHolesClusteringHelper,
                bathymetryManager = personalBathymetryBlendingManager,
                getScan = getScan,
                scanSessionDatabaseProvider = scanSessionDatabaseProvider,
                scanSessionRepositoryFactory = DaoRepositoryFactories.scanSessionRepositoryFactory(dispatcher),
                scanStorageFactory = StorageFactories.scanStorageFactory(),
                compressionHandler = compressionHandler,
                scanPacketWidthCalculator = scanPacketWidthCalculator,
                travelPathCalculator = travelPathCalculator,
                mapDataProvider = mapDataProvider,
                scanSessionManager = scanSessionManager,
                telephonyManager = telephonyManager,
                appSettingsRepository = appSettingsRepository,
                liveScanQuickSettings = liveScanQuickSettings,
            )
    }
}
