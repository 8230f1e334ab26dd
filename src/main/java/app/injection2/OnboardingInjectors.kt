/*
 * Builds the onboarding package and script graph once per application context and hands out its
 * parts. A single Graph, held in a volatile field, owns the preferences storage, properties, event
 * store, file manager and package manager. The repository kept by the application and the
 * onboarding activity's presenters reach those same objects through it. graph() builds anew only
 * when it holds none or holds one made for a different application context. workerFactory never
 * touches the graph; it wraps whatever repository it is given.
 */
package app.injection2

import android.content.Context
import androidx.work.WorkerFactory
import app.di.factories3.PreferencesFactory
import app.di.factories3.SoundStateFactory
import app.jsbridge.DataSourceFactory
import app.jsbridge.OnboardingControllerFactory
import app.jsbridge.OnboardingStepFactory
import app.onboarding.DefaultIntentFactory
import app.onboarding.JsAppViewModel
import app.onboarding.OnboardingComponent
import app.onboarding.OnboardingPresenterProvider
import app.onboarding.OnboardingRepository
import app.onboarding.OnboardingStoreProvider
import app.packages.LocalPackageManager
import app.packages.RootDirManager
import app.packages2.ArchiveExtractorImpl
import app.packages2.AssetFileCopier
import app.packages2.DuktapeScriptRunner
import app.packages2.HttpFileDownloader
import app.packages2.HttpPackageZipDownloader
import app.packages2.PackageFetcher
import app.packages2.PackageFileDeleter
import app.packages2.PackageInfoLoader
import app.packages2.PackageRestorerImpl
import app.packages2.PackageStatusSaver
import app.packages2.PackageUpdater
import app.packages2.PackageVersionReader
import app.packages2.PageLocator
import app.pagekey.Reporter
import app.preferences.PreferencesStoreFactory
import app.preferences.ProviderFactory
import app.settings.PairedKeyValueStore
import app.work.MapProviderFactory
import eu.eldenia.app.modules.onboarding.jsapp.DeeperAppImpl
import eu.eldenia.app.modules.onboarding.view.OnboardingActivity
import eu.eldenia.app.work.OnboardingPackageManagerUpdateWorker
import javax.inject.Provider
import onboarding.injection.OnboardingActivityInjector
import viewmodel.ViewModelFactory
import work.PackageUpdateWorkerFactory
import work.PackageUpdateWorkerProvider

/**
 * The onboarding packages and scripts: SonarApplication.onboardingManager, which
 * StartInjectors.injectApplication sets with `application.onboardingManager = OnboardingInjectors.onboardingRepository(application)`.
 */
object OnboardingInjectors {
    /**
     * One graph for the application: the runner, the onboarding screen and the scripts share the
     * packages, the properties and the event bus.
     */
    private class Graph(val context: Context) {
        // The "onboarding" preferences keep what outlives the session; the settings store is the
        // session's cache, with the language and the sonar models under its reserved keys.
        val storage = PreferencesStoreFactory.newInstance(PreferencesFactory.provideSharedPreferences(context))
        /**
         * Layered over storage. properties then pairs a provider over this data source with
         * storage itself, so both read and write the same preferences.
         */
        val deviceSettings = DataSourceFactory.createDataSource(storage)
        val properties = PairedKeyValueStore(ProviderFactory.newInstance(deviceSettings), storage)
        /**
         * One listener instance goes to the package manager, the repository and every component,
         * so their errors all reach the same object.
         */
        val errorListener = SoundStateFactory.provideSoundState()
        /**
         * Shared by deeperApp, the repository and each component() result, so they all use the
         * same event store.
         */
        val events = OnboardingStoreProvider.create()
        val deeperApp = DeeperAppImpl(properties, events)
        /**
         * Rooted in the application context. It is passed to package reading, the package manager
         * and updater, the script runner and the page locator, so all of them resolve the same
         * package directories.
         */
        val fileManager = RootDirManager(context)
        /**
         * Each helper here is made once, and the same instance goes to both LocalPackageManager
         * and PackageUpdater. For example, one installPackage serves both first installs and
         * updates.
         */
        val packageManager = run {
            val deleteFile = PackageFileDeleter()
            val readVersion = PackageVersionReader()
            val downloadFile = HttpFileDownloader()
            val readPackage = PackageInfoLoader(fileManager, readVersion, properties)
            val installPackage = PackageRestorerImpl(ArchiveExtractorImpl(), deleteFile)
            val savePackage = PackageStatusSaver(properties)
            LocalPackageManager(
                fileManager,
                AssetFileCopier(context),
                readPackage,
                installPackage,
                PackageUpdater(
                    fileManager,
                    readPackage,
                    savePackage,
                    PackageFetcher(downloadFile, readVersion, deleteFile),
                    HttpPackageZipDownloader(downloadFile),
                    installPackage,
                ),
                savePackage,
                errorListener,
            )
        }
        /**
         * Built eagerly with the Graph, so the first graph() call constructs the whole package and
         * script stack, not only the part the caller needs.
         */
        val repository: OnboardingRepository = OnboardingStepFactory.createStep(
            packageManager,
            properties,
            deviceSettings,
            errorListener,
            Reporter.create(),
            DuktapeScriptRunner(fileManager, deeperApp),
            events,
        )

        /**
         * Each call builds a new controller and a new Reporter over the graph's shared objects.
         * Every onboarding view model thus gets its own controller but the same packages,
         * properties and events.
         */
        fun component(): OnboardingComponent = OnboardingControllerFactory.createController(
            deeperApp,
            events,
            packageManager,
            errorListener,
            Reporter.create(),
            properties,
            PageLocator(fileManager),
            DefaultIntentFactory(),
        )
    }

    /**
     * Volatile, so a graph stored by one thread is seen by later reads on other threads.
     */
    @Volatile
    private var graph: Graph? = null

    /**
     * Takes the application context, so an activity passed in is never what the graph holds.
     */
    private fun graph(context: Context): Graph {
        val appContext = context.applicationContext
        // The context is compared by identity. Calls with the same application reuse the stored
        // graph, while a different application context builds a new graph and replaces the stored
        // one.
        return graph?.takeIf { it.context === appContext } ?: Graph(appContext).also { graph = it }
    }

    /**
     * Returns the graph's eagerly built repository, the same object on every call while the stored
     * graph stays in place.
     */
    @JvmStatic
    fun onboardingRepository(context: Context): OnboardingRepository = graph(context).repository

    /**
     * The onboarding screen that the runner opens for a script's page; the component binds it with
     * `component.bind(OnboardingActivity::class.java) { OnboardingInjectors.injectOnboardingActivity(it) }`.
     */
    @JvmStatic
    fun injectOnboardingActivity(activity: OnboardingActivity) {
        // The graph is fixed at injection time, but component() runs inside the Provider. Each
        // JsAppViewModel the factory creates therefore gets a fresh controller over that graph.
        val graph = graph(activity)
        OnboardingActivityInjector.injectPresenter(
            activity,
            ViewModelFactory(
                mapOf(JsAppViewModel::class.java to Provider { OnboardingPresenterProvider.provide(graph.component()) }),
            ),
        )
    }

    /**
     * WorkManager's factory for the OnboardingPackageManagerUpdateWorker that SonarApplication
     * schedules: `application.delegatingWorkerFactory.addFactory(
     * OnboardingInjectors.workerFactory(application.onboardingManager))`.
     */
    @JvmStatic
    fun workerFactory(onboardingManager: OnboardingRepository): WorkerFactory =
        MapProviderFactory.createWithMap(
            mapOf(
                OnboardingPackageManagerUpdateWorker::class.java to PackageUpdateWorkerProvider.provide(
                    PackageUpdateWorkerFactory.create(Provider { onboardingManager }),
                ),
            ),
        )
}
