package app.injection2

import android.location.Geocoder
import android.net.ConnectivityManager
import app.async.UnitsFetcherImpl
import app.contests2.ContestMarkUploader
import app.contests2.ContestMarksLoader
import app.device4.UuidIdProvider
import app.di.factories3.PreferencesModule
import app.factory.main.CatchMarkCreatorImpl
import app.factory.main.MarkEditorImpl
import app.factory.main.PlaceMarkCreator
import app.geocoding.AddressGeocoder
import app.geocoding.DistanceFormatter
import app.injection.ComponentProvider
import app.injection.RequestHandler
import app.location2.DateFormatter2
import app.location2.EmailValidator
import app.location2.LanguageManager
import app.location2.PreferenceDateTimeSource
import app.location2.PromotionPreferences
import app.location2.ResourceProvider2
import app.mirera.FishingDatabaseModule
import app.units.LengthUnit
import app.location2.DateFormatBase
import app.mapsettings.MapSettingsPrefs
import app.mapsettings2.MapSettingsRepository
import app.mapsettings3.ObserveItemsUseCase
import app.middleware.FeatureComponentE
import app.middleware.FeatureComponentH
import app.middleware.MapPhotoMiddleware
import app.middleware.MarkCytaNiaMiddleware
import app.mirera.MarkSyncManager
import app.network2.Directory
import imaging.ScaleImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import marks.notification.MarkNotificationFormatter
import persistence.marks.MarkSearchRepository
import user.AgreementStatusUserRepository

/** The scan review's marks and mark creation middlewares, the FeatureComponentH and E of its store. */
object ScanReviewMarksInjectors {

    /**
     * The app's marks store, kept in step with the map settings' marks filter by MarkSyncManager:
     * the one that the review's marks and its mark creation share.
     */
    @JvmStatic
    fun marksManager(component: SubcomponentFactories): MarkSyncManager {
        val application = component.application
        val stored = MapSettingsRepository(Dispatchers.IO, MapSettingsPrefs(PreferencesModule.provideDefaultPreferences(application)))
        return MarkSyncManager(
            Dispatchers.IO,
            component.storeGraph.marksRepository,
            AddressGeocoder(Geocoder(application)),
            HistoryInjectors.replicationManager(component),
            DateFormatBase.MillisFormat,
            ObserveItemsUseCase(stored),
            UuidIdProvider(),
            NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!),
        )
    }

    /**
     * The map's marks (MarkCytaNiaMiddleware): the marks of [marksManager], and a selected mark's
     * details; a catch's contest share over the contest and agreement interactors.
     */
    @JvmStatic
    fun marks(component: SubcomponentFactories, scope: CoroutineScope, marksManager: MarkSyncManager): FeatureComponentH {
        val application = component.application
        return MarkCytaNiaMiddleware(
            scope,
            marksManager,
            // A cluster's notifications: each mark's photo, fish or place name, address and time.
            MarkEditorImpl(
                MarkNotificationFormatter(
                    application,
                    component.storeGraph.marksRepository,
                    WorkInjectors.photoFileManager(application),
                    MarkSearchRepository(FishingDatabaseModule.provideAttributeDao(MarksInjectors.fishingDatabase(component))),
                    DateFormatter2(PreferenceDateTimeSource(application)),
                    DateFormatBase.ParsingFormat,
                ),
            ),
            markDetails(component),
            ContestsInjectors.interactors(application, ContestsInjectors.repository(component), UnitsFetcherImpl(component.userSettings)),
            PurchaseInjectors.analytics(application),
            AgreementInjectors.interactors(application),
            // A catch's check before it is offered for the contest's share.
            ContestMarkUploader(
                component.storeGraph.marksRepository,
                application.userRepository,
                ContestsInjectors.repository(component),
                ContestMarksLoader(ContestsInjectors.contestMarks(application)),
                WorkInjectors.photoFileManager(application),
                AddressGeocoder(Geocoder(application)),
                NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!),
                EmailValidator(),
            ),
            AgreementStatusUserRepository(application.userRepository),
        )
    }

    /**
     * A selected mark's details (MarkDetailsFactory): its fish, bait and technique from the
     * fishing database in the app's language, its measurements in the user's units, its photos,
     * a place's distance from the phone, and a catch's contest share.
     */
    @JvmStatic
    fun markDetails(component: SubcomponentFactories): RequestHandler {
        val application = component.application
        val settings = component.userSettings
        val database = MarksInjectors.fishingDatabase(component)
        val language = LanguageManager.getLanguage()
        val units = UnitsFetcherImpl(settings)
        return ComponentProvider.create(
            DateFormatter2(PreferenceDateTimeSource(application)),
            markrepository.FishRepository(MarksInjectors.fishRepository(component, database)),
            WorkInjectors.photoFileManager(application),
            ResourceProvider2(application),
            MarksInjectors.unitLabels(component),
            markrepository.BaitsRepository(FishingDatabaseModule.provideCatchDao(database), language),
            markrepository.SearchRepository(FishingDatabaseModule.provideMarkDao(database), language),
            units,
            DistanceFormatter(settings, LengthUnit.MetersLengthUnit()),
            component.phoneLocation,
            ContestsInjectors.interactors(application, ContestsInjectors.repository(component), units),
            application.userRepository,
            PromotionPreferences(application),
        )
    }

    /**
     * The marks made on the review's map (MapPhotoMiddleware, its FeatureComponentE): places, and
     * catches with their photo scaled into the app's photos, added by [marksManager].
     */
    @JvmStatic
    fun markCreation(component: SubcomponentFactories, scope: CoroutineScope, marksManager: MarkSyncManager): FeatureComponentE {
        val application = component.application
        return MapPhotoMiddleware(
            scope,
            ScaleImage(application, Directory(application).getImagesDirectory()),
            PlaceMarkCreator(marksManager),
            CatchMarkCreatorImpl(marksManager),
        )
    }
}
