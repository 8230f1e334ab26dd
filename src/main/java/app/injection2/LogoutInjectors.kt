/*
 * Assembles a LogoutUseCase from a UserDataWiper and an EndSession over the user repository. The
 * wiper is handed every store to clear. Several of them come from HistoryInjectors and
 * AccountsInjectors, so the wipe acts on the same scan session manager and replication manager
 * that the history screen and the uploads use. Each call builds a fresh graph, including new
 * agreements and client-id repositories.
 */
package app.injection2

import analytics.FirebaseAnalyticsAdapter
import android.preference.PreferenceManager
import app.agreement.data.AgreementRepositoryImpl
import app.agreement2.AuthenticationRepository
import app.auth2.CleanupUseCase
import app.auth2.EndSession
import app.auth2.ExtenderConnectionManager
import app.auth2.LogoutUseCase
import app.auth2.SocialSignOut
import app.auth2.UserDataWiper
import app.di.factories2.TasksDatabaseFactory
import app.di.factories3.DataModule
import app.labels.AgreementMapper
import app.lake.history.LakeSearchHistoryRepository
import app.mapsettings.MapSettingsPrefs
import app.mapsettings2.MapSettingsRepository
import app.merge.DefaultListMerger
import app.network2.Directory
import app.report.di.WeltaZaDatabaseFactory
import com.google.firebase.analytics.FirebaseAnalytics
import diskcache.DiskCacheBuilder
import eu.eldenia.app.feature.cidregistry.injection.ClientIdRegistryModule
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRepositoryImpl
import eu.eldenia.app.feature.GlobalBathymetryPurger
import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl
import eu.eldenia.app.feature.triton.injection.TritonApiModule
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import kotlinx.coroutines.Dispatchers
import mapsettings.ClearMapSettings

/**
 * The side menu's logout: the session ends (the stored token and user are dropped) and
 * the user's data is wiped, over the component's own stores: its scan session, the user's
 * database and its replication, the map packages, points, benefits, offers and file transfers;
 * its cache cleaner is the map module's (the client ids, the HTTP cache and the triton packages).
 */
object LogoutInjectors {
    /**
     * Declared as ExtenderConnectionManager but returns a LogoutUseCase, which
     * DeleteAccountInjectors casts it back to.
     */
    @JvmStatic
    fun completeLogout(component: SubcomponentFactories): ExtenderConnectionManager {
        val application = component.application
        // This one default preferences object backs the scan cache, the lake search history and
        // the map settings that are cleared below.
        val preferences = PreferenceManager.getDefaultSharedPreferences(application)
        val directory = Directory(application)
        // The package database is used twice: for the client ids' metadata table and as one of the
        // databases handed straight to the wiper.
        val packages = MapPackagesInjectors.packageDatabase(application)
        val agreementsDatabase = AccountsInjectors.agreementsDatabase(application)
        // A new agreements repository over the remote API, the agreements store, a mapper and a
        // list merger. Here it is used only by CleanupUseCase.
        val agreements = AgreementRepositoryImpl(
            Dispatchers.IO,
            AccountsInjectors.agreementsRemote(application.okHttpClient),
            AccountsInjectors.agreementsStore(application),
            AgreementMapper(),
            DefaultListMerger(),
        )
        // Built the same way as the rewards screen's client ids: local metadata, the remote
        // registry and the component's device ids.
        val clientIds = ClientIdRepositoryImpl(
            ClientIdLocalDataSourceImpl(Dispatchers.IO, TritonPackagesModule.provideMetadataDao(packages)),
            ClientIdRemoteDataSourceImpl(Dispatchers.IO, ClientIdRegistryModule.provideClientIdRegistryApi(application.okHttpClient)),
            component.deviceIds,
        )
        // The arguments are positional in UserDataWiper's constructor order. The scan session
        // manager and replication manager come from HistoryInjectors' per-component cache, so the
        // running instances are the ones wiped. The cast to MapPackagesManagerImpl throws
        // ClassCastException for any other implementation. Both disk caches use a 0.05 size
        // fraction of their directories.
        val wipe = UserDataWiper(
            application,
            SocialSignOut(application),
            HistoryInjectors.scanSessionManager(component),
            component.storeGraph.database,
            HistoryInjectors.replicationManager(component),
            DataModule.provideScanCache(preferences),
            LakeSearchHistoryRepository(preferences),
            ClearMapSettings(MapSettingsRepository(Dispatchers.IO, MapSettingsPrefs(preferences))),
            component.mapPackagesManager,
            AccountsInjectors.pointsRepository(component),
            CleanupUseCase(agreements),
            FirebaseAnalyticsAdapter(FirebaseAnalytics.getInstance(application)),
            // The map module's cache cleaner: the client ids, the client-id HTTP cache and the triton packages.
            GlobalBathymetryPurger(
                clientIds,
                (component.mapPackagesManager as MapPackagesManagerImpl).tritonPackageManager,
                TritonApiModule.provideClientIdHttpClientCache(application),
            ),
            DiskCacheBuilder().directory(directory.getImagesDirectory()).sizeFraction(0.05).build(),
            DiskCacheBuilder().directory(directory.getCacheDirectory()).sizeFraction(0.05).build(),
            agreementsDatabase,
            packages,
            ContestsInjectors.database(application),
            TasksDatabaseFactory.provideTasksDatabase(application),
            WeltaZaDatabaseFactory.create { application }.get(),
            AccountsInjectors.benefitsRepository(component),
            application.downloadManager,
            application.uploadManager,
            PurchaseInjectors.productOffersManager(application),
        )
        // The wipe and the session end are given Dispatchers.IO. The user repository cast throws
        // ClassCastException if it is not an AuthenticationRepository.
        return LogoutUseCase(Dispatchers.IO, wipe, EndSession(application.userRepository as AuthenticationRepository))
    }
}
