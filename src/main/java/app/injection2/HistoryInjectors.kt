/*
 * Binds the history activity and fragment, and builds the scan history view model, the review
 * predicate and the scan upload manager. The scan session store, the scan session manager and the
 * replication manager are each kept once per component in a WeakHashMap guarded by a lock. That
 * way the history screen, the upload sync manager and the logout wipe all get the same instances.
 * Every other dependency is built on each call. The view model is made only when its Provider
 * runs, which is also when the shared objects are resolved and ratePredicate is called.
 */
package app.injection2

import android.content.Context
import android.preference.PreferenceManager
import app.context.ScanSessionStore
import app.contests.ContestApiProvider
import app.contests.PreferencesProvider
import app.contests.SummaryProvider
import app.contests.di.ContestsModule
import app.contests.repository.FourArgBindFactory
import app.contests2.AgreementCheckerFactory
import app.contests2.GetMarkContestsImpl
import app.database4.ReplicationManager
import app.di.factories3.DataModule
import app.di.factories3.ReviewManagerFactory as ReviewModuleFactory
import app.di.factories3.SyncModule
import app.export.RecordingStorage
import app.export.ResolverProvider
import app.export.StorageSpace
import app.factory3.DataSizeFormatter
import app.history3.ContextProviderFactory
import app.history3.HistoryDataFactory
import app.history3.HistoryInjector
import app.history3.HistoryPresenterFactory
import app.history3.SingleArgFactory
import app.injection.factories.ScanModeLabelFormatter
import app.location2.DateFormatter2
import app.location2.PreferenceDateTimeSource
import app.location2.PromotionPreferences
import app.location2.ResourceProvider2
import app.marks4.DisplayPredicate
import app.marks4.ReviewManagerFactory
import app.marks4.SharedMarksChecker
import app.network2.Directory
import app.permissions.PermissionManager
import app.scan.delete.DeleteDatabase
import app.scan.delete.GetAllScans
import app.scan.state.ScanSessionManager
import app.sync2.CouchbaseUserManagerImpl
import app.sync2.ScanSyncManager
import app.sync2.SyncServiceFactory
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.api.injection.module.ApiModule
import app.data.ScanDurationRepository
import eu.eldenia.app.feature.csv.CSVExportInteractorImpl
import eu.eldenia.app.history.HistoryActivity
import eu.eldenia.app.history.HistoryFragment
import eu.eldenia.app.history.ScanHistoryViewModel
import java.util.WeakHashMap
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import user.AgreementStatusUserRepository
import viewmodel.ViewModelFactory

/**
 * The scan history's injectors: HistoryActivity, and HistoryFragment with its view
 * model over the component's document store and file transfers, the scans' session databases,
 * the app's one scan session state and the user's database replication. ratePredicate tells when
 * to ask for a review.
 */
object HistoryInjectors {
    /**
     * ratePredicate is a function rather than a value, so a predicate is built each time a view
     * model is made, not at registration.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories, ratePredicate: () -> DisplayPredicate) {
        // The activity gets only the Android injector.
        component.bind(HistoryActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(HistoryFragment::class.java) { fragment ->
            val context = component.application
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // The fragment's tracker is a ReviewManagerFactory instance over the review manager
            // that ReviewModuleFactory provides for the application context.
            HistoryInjector.injectTracker(
                fragment,
                ReviewManagerFactory.newInstance(ReviewModuleFactory.provideReviewManager(context)),
            )
            // The reporter slot receives a PermissionManager backed by the promotion preferences.
            HistoryInjector.injectReporter(fragment, PermissionManager(context, PromotionPreferences(context)))
            // This call sets the fragment's ViewModelFactory. Its Provider looks up the
            // component's shared session store, session manager and replication manager each time
            // it runs, and calls ratePredicate() for a new predicate.
            HistoryInjector.injectPreferences(fragment, ViewModelFactory(mapOf(ScanHistoryViewModel::class.java to Provider {
                viewModel(component, sessions(component), scanSessionManager(component), replicationManager(component), ratePredicate())
            })))
        }
    }

    /**
     * Callers pass the shared objects in. The sync manager is still built here from the same
     * scanSessionManager and sessions, so the uploads and the screen agree on which scan is in
     * session.
     */
    @JvmStatic
    fun viewModel(
        component: SubcomponentFactories,
        sessions: ScanSessionStore,
        scanSessionManager: ScanSessionManager,
        replicationManager: ReplicationManager,
        ratePredicate: DisplayPredicate,
    ): ScanHistoryViewModel {
        val context: Context = component.application
        // The store graph's local repository feeds GetAllScans, the context provider and
        // DeleteDatabase, so all three work on the same stored scans.
        val store = component.storeGraph
        val getAllScans = GetAllScans(store.localRepository)
        val networkState = MapPackagesInjectors.networkState(context)
        // The mapper works on Dispatchers.IO and formats dates from the preference-backed time
        // source, data sizes and scan mode labels. It reads durations from the same session store
        // the view model gets.
        val mapper = HistoryDataFactory.newInstance(
            context,
            Dispatchers.IO,
            DateFormatter2(PreferenceDateTimeSource(context)),
            DataSizeFormatter(context),
            ScanModeLabelFormatter(context),
            ScanDurationRepository(Dispatchers.IO, sessions),
        )
        // One Directory serves both the recording storage and the CSV export.
        val directory = Directory(context)
        // The arguments are positional and must follow the view model constructor's order.
        return HistoryPresenterFactory.newInstance(
            ContextProviderFactory.newInstance(context, store.localRepository),
            SingleArgFactory.newInstance(ResourceProvider2(context)),
            mapper,
            sessions,
            networkState,
            component.application.downloadManager,
            component.application.uploadManager,
            syncManager(component, scanSessionManager, sessions),
            SyncModule.createRecordingStorage(directory, StorageSpace()),
            scanSessionManager,
            replicationManager,
            ratePredicate,
            component.application.userRepository,
            CSVExportInteractorImpl(Dispatchers.IO, ResolverProvider.createResolverHolder(context.contentResolver), sessions, directory),
            getAllScans,
            DeleteDatabase(context, store.localRepository),
        )
    }

    /**
     * When to ask for a review: no gadget connected, the user agreed, and a mark shared in a
     * contest (by the contests' local entries), a mark, or a recent scan stored.
     */
    @JvmStatic
    fun ratePredicate(component: SubcomponentFactories): DisplayPredicate {
        val context = component.application
        // Contest marks come from the contest API over the app's OkHttpClient, the contest period
        // table of the contests database and the default shared preferences, with Dispatchers.IO
        // given for their work.
        val contestMarks = FourArgBindFactory.newInstance(
            Dispatchers.IO,
            ContestApiProvider.createContestRepository(ContestsModule.provideContestApi(context.okHttpClient)),
            SummaryProvider.createSummary(ContestsModule.provideContestPeriodDao(ContestsInjectors.database(context))),
            PreferencesProvider.createPreferences(PreferenceManager.getDefaultSharedPreferences(context)),
        )
        // Each call builds a new checker from the component's connection manager, the marks
        // repository, the stored scans, the contest agreement checker and the user's agreement
        // status.
        return SharedMarksChecker(
            component.connectionManager,
            component.storeGraph.marksRepository,
            GetAllScans(component.storeGraph.localRepository),
            AgreementCheckerFactory.newInstance(GetMarkContestsImpl(contestMarks)),
            AgreementStatusUserRepository(context.userRepository),
        )
    }

    /**
     * The scans' upload to the file service: the stored scans with local data, but the one in
     * session, go through the application's upload manager.
     */
    @JvmStatic
    internal fun syncManager(
        component: SubcomponentFactories,
        scanSessionManager: ScanSessionManager = scanSessionManager(component),
        sessions: ScanSessionStore = sessions(component),
    ): ScanSyncManager {
        // With no arguments, the defaults take the component's shared instances, as
        // DalnoRoInjectors' call does. That caller therefore gets the same session manager and
        // store as the history screen.
        val context = component.application
        val localRepository = component.storeGraph.localRepository
        // The file storage and the upload manager are the application's. The service and its
        // GetAllScans share one local repository.
        return SyncServiceFactory.newInstance(
            context, Dispatchers.IO, localRepository, GetAllScans(localRepository), SyncModule.createFileStorage(context),
            context.uploadManager, scanSessionManager, sessions,
        )
    }

    /** The component's one store of open scan session databases. */
    @JvmStatic
    fun sessions(component: SubcomponentFactories): ScanSessionStore =
        shared(component) { sessions ?: ScanSessionStore(Dispatchers.IO, component.application).also { sessions = it } }

    /** The component's one scan session state: the scan being recorded, which the uploads skip. */
    @JvmStatic
    fun scanSessionManager(component: SubcomponentFactories): ScanSessionManager =
        shared(component) { scanSessionManager ?: ScanSessionManager().also { scanSessionManager = it } }

    /**
     * The component's one replication of the user's database, for the user whom the document
     * store's preferences keep: the history and the scans' upload start and stop the same one.
     */
    @JvmStatic
    fun replicationManager(component: SubcomponentFactories): ReplicationManager =
        shared(component) { replicationManager ?: newReplicationManager(component).also { replicationManager = it } }

    /** What a component shares between its history screen and its workers, made when first asked for. */
    private class Shared {
        /**
         * Each field stays null until it is first asked for. It is then filled once inside the
         * lock and returned to every later caller for this component.
         */
        var sessions: ScanSessionStore? = null
        var scanSessionManager: ScanSessionManager? = null
        var replicationManager: ReplicationManager? = null
    }

    /**
     * Keys are held weakly, so a component's shared objects can be dropped once nothing else
     * references the component. The map is not thread-safe itself, so every access goes through
     * shared().
     */
    private val shared = WeakHashMap<SubcomponentFactories, Shared>()

    /**
     * Runs `get` on the component's entry while holding the map's lock. Two threads therefore
     * cannot both see null and build two instances, and the lock also covers building them, such
     * as newReplicationManager.
     */
    private fun <T> shared(component: SubcomponentFactories, get: Shared.() -> T): T =
        synchronized(shared) { shared.getOrPut(component) { Shared() }.get() }

    /**
     * Called only from replicationManager under the lock, so at most one is made per map entry.
     */
    private fun newReplicationManager(component: SubcomponentFactories): ReplicationManager {
        val context = component.application
        // The user manager is built from the scan cache in the default preferences and the API
        // over the app's OkHttpClient. The network state and the store graph's database complete
        // the replication.
        return SyncModule.createReplicationManager(
            MapPackagesInjectors.networkState(context),
            component.storeGraph.database,
            CouchbaseUserManagerImpl(
                DataModule.provideScanCache(PreferenceManager.getDefaultSharedPreferences(context)),
                ApiModule.provideMakaraApi(component.application.okHttpClient),
            ),
        )
    }
}
