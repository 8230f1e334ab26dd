/*
 * Dagger module whose companion object supplies bindings for the app graph. It maps interfaces to
 * implementations, so DistanceCalculator becomes a ManagerDepthSource over the MapRenderer, and
 * MapRenderer becomes a BathymetrySyncRepository. It also builds the scan map and playback
 * middlewares and two qualified weather mappers that differ only in their moon phase mapper.
 * Except for the weather database, these methods carry no scope, so Dagger calls them again for
 * each request. The database instance is cached in a companion field and reused.
 */
package app.injection.factories

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.view.Display
import android.view.WindowManager
import androidx.room.Room
import app.bathymetry.RemoteBathymetrySource
import app.coroutines2.JobScope
import app.location2.ResourceProvider
import app.map.CartoMapView
import app.map2.BathymetrySyncRepository
import app.map2.MapRenderer
import app.middleware.CatchStore
import app.middleware.FeatureComponentG
import app.middleware.PlaybackMiddleware
import app.middleware.ScanMapMiddleware
import app.scan.delete.DepthSource
import app.scan.state.ViewStateHolder
import app.session.SessionApi
import app.settings2.UserSettings
import app.storage2.scanSessionRepositoryFactory
import app.storage2.scanStorageFactory
import database.ScanSessionDatabaseProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import com.rallevia.layers.Layer
import com.rallevia.projections.Projection
import casting.LocationTracker
import dagger.Module
import dagger.Provides
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import eu.eldenia.app.feature.weather.ForecastTextProvider
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter
import eu.eldenia.app.feature.weather.WeatherViewDataMapper
import eu.eldenia.app.feature.weather.WeatherViewDataMapperImpl
import eu.eldenia.app.feature.weather.database.WeatherDatabase
import eu.eldenia.app.feature.weather.di.LakeCardWeatherMapper
import eu.eldenia.app.feature.weather.di.WeatherMapper
import eu.eldenia.app.feature.weather.forecast.LakeCardMoonPhaseMapper
import eu.eldenia.app.feature.weather.forecast.WeatherMoonPhaseMapper
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository
import eu.eldenia.app.scan.review.ScanReviewActivity
import map.elements.DistanceCalculator
import map.elements.ManagerDepthSource
import map.elements.MapElementFactory
import compression.GpsSource
import app.event2.SonarScale

@Module
abstract class AppModuleFactory {

    companion object {

        @Provides
        fun createMapDataSource(manager: MapRenderer): DistanceCalculator {
            return ManagerDepthSource(manager)
        }

        @Provides
        fun createMapLayerProvider(context: Context, baseLayer: Layer, projection: Projection): CartoMapView {
            return CartoMapView(context, baseLayer, projection)
        }

        @Provides
        fun getActivityDisplay(activity: ScanReviewActivity): Display? {
            // The branch is needed because Activity.display exists only from API 30. Older
            // versions fall back to WindowManager.defaultDisplay, with the deprecation warning
            // suppressed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display
            } else {
                with(activity) {
                    @Suppress("DEPRECATION")
                    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                }
            }
        }

        /**
         * Identical to createMoonPhaseWeatherMapper except for the moon phase mapper and the
         * qualifier. This one uses LakeCardMoonPhaseMapper.
         */
        @Provides
        @LakeCardWeatherMapper
        fun createLakeCardWeatherMapper(
            dispatcher: CoroutineDispatcher,
            textProvider: ForecastTextProvider,
            timeFormatter: WeatherDateAndTimeFormatter,
            preferences: UserWeatherPreferenceRepository,
            resourceProvider: ResourceProvider
        ): WeatherViewDataMapper {
            val moonPhaseMapper = LakeCardMoonPhaseMapper(resourceProvider)
            return WeatherViewDataMapperImpl(dispatcher, textProvider, moonPhaseMapper, timeFormatter, preferences, resourceProvider)
        }

        /**
         * With no scope, each CoroutineScope request builds a fresh JobScope on the injected
         * dispatcher, so the scan map and playback middlewares can each end up with their own
         * scope.
         */
        @Provides
        fun createCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope =
            JobScope(dispatcher = dispatcher)

        @Provides
        fun createPersonalBathymetryManager(localDataSource: RemoteBathymetrySource): MapRenderer {
            return BathymetrySyncRepository(localDataSource)
        }

        @Provides
        fun createScanMapMiddleware(
            dispatcher: CoroutineDispatcher,
            iceHolesClusteringHelper: IceHolesClusteringHelper,
            personalBathymetryBlendingManager: MapRenderer,
            getScan: DepthSource,
            scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
            compressionHandler: GpsSource,
            scanPacketWidthCalculator: SonarScale,
            travelPathCalculator: LocationTracker,
            mapDataProvider: MapElementFactory,
            scanSessionManager: ViewStateHolder,
            coroutineScope: CoroutineScope,
            telephonyManager: TelephonyManager,
            appSettingsRepository: UserSettings,
        ): FeatureComponentG {

            // The session repository factory and storage are built here rather than injected, so
            // each middleware built by this method gets its own pair. The repository factory
            // shares the injected dispatcher.
            val sessionRepositoryFactory = scanSessionRepositoryFactory(dispatcher)
            val storage = scanStorageFactory()

            // Named arguments link injected values to parameters with different names, for example
            // SonarScale to packetWidthMeters and LocationTracker to gpsLocationHelper. Keep each
            // pairing right when adding or reordering parameters.
            return ScanMapMiddleware(
                coroutineScope = coroutineScope,
                iceHolesHelper = iceHolesClusteringHelper,
                personalBathymetryManager = personalBathymetryBlendingManager,
                scanDepthProvider = getScan,
                database = scanSessionDatabaseProvider,
                sessionRepoFactory = sessionRepositoryFactory,
                scanStorageFactory = storage,
                compressionHandler = compressionHandler,
                packetWidthMeters = scanPacketWidthCalculator,
                gpsLocationHelper = travelPathCalculator,
                mobileMapDataHandler = mapDataProvider,
                scanSessionManager = scanSessionManager,
                telephonyManager = telephonyManager,
                appSettingsRepository = appSettingsRepository
            )
        }

        @Provides
        fun createPlayerController(scope: CoroutineScope, player: SessionApi): CatchStore {
            return PlaybackMiddleware(
                scope = scope,
                player = player
            )
        }

        @Provides
        @WeatherMapper
        fun createMoonPhaseWeatherMapper(
            dispatcher: CoroutineDispatcher,
            textProvider: ForecastTextProvider,
            timeFormatter: WeatherDateAndTimeFormatter,
            preferences: UserWeatherPreferenceRepository,
            resourceProvider: ResourceProvider
        ): WeatherViewDataMapper {
            // Injection sites choose between this mapper and the lake card one only by qualifier.
            // The remaining arguments are passed in the same order in both methods.
            val moonPhaseMapper = WeatherMoonPhaseMapper(resourceProvider)
            return WeatherViewDataMapperImpl(dispatcher, textProvider, moonPhaseMapper, timeFormatter, preferences, resourceProvider)
        }

        /**
         * Stored in the "WeatherDb" file. On a schema version change with no migration, Room drops
         * and recreates the tables, so stored weather data is lost instead of crashing. The first
         * call builds the database instance over that file and later calls reuse it.
         */
        @Volatile
        private var weatherDatabase: WeatherDatabase? = null

        @Provides
        fun createWeatherDatabase(context: Context): WeatherDatabase {
            return weatherDatabase ?: synchronized(this) {
                weatherDatabase ?: Room.databaseBuilder(
                    context.applicationContext,
                    WeatherDatabase::class.java,
                    "WeatherDb",
                ).fallbackToDestructiveMigration().build().also { weatherDatabase = it }
            }
        }
    }
}
