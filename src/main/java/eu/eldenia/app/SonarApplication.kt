/*
 * Sets up the Android process through a Dagger-built application that fills its @Inject fields
 * during super.onCreate(). attachBaseContext and onConfigurationChanged apply the saved language.
 * onCreate then runs the startup steps in a fixed order: Firebase, Crashlytics, logging,
 * WorkManager jobs, services, push registration and activity lifecycle callbacks. WorkManager
 * takes its worker factory from the injected DelegatingWorkerFactory through
 * Configuration.Provider. Every injected field is lateinit, so no step that reads one may run
 * before super.onCreate() has returned.
 */
package eu.eldenia.app

import app.auth2.RegistryProvider
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import com.rallevia.ui.MapView
import com.rallevia.utils.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.buildflag.BuildFlag
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import eu.eldenia.app.feature.agps.data.work.AGPSFileRefreshWorker
import eu.eldenia.app.work.DeeperLocationReportWorker
import eu.eldenia.app.work.OnboardingPackageManagerUpdateWorker
import eu.eldenia.app.work.PeriodicAgreementsUpdateWorker
import eu.eldenia.app.work.PeriodicContestsRefreshWorker
import eu.eldenia.core.pushnotifications.PushRegistry
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import eu.eldenia.fishdeeper.R
import app.injection2.SubcomponentFactories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lifecycle2.AppLifecycleObserver
import app.location2.LanguageManager
import app.logging.CrashlyticsTree
import app.agps.FirmwareUpdateLifecycleCallbacks
import app.agps.LifecycleCallbackHolder
import io.ktor.client.HttpClient
import app.notification2.NotificationChannels
import okhttp3.OkHttpClient
import app.onboarding.OnboardingRepository
import app.session2.ActivityLifecycleLogger
import app.session2.PackageNameContext
import app.di.factories2.FileSyncService
import timber.log.Timber
import app.agreement2.AgreementStatus
import java.security.GeneralSecurityException
import javax.inject.Inject

/**
 * Configuration.Provider makes WorkManager build its workers through delegatingWorkerFactory when
 * it initializes on demand.
 */
class SonarApplication : DaggerApplication(), Configuration.Provider {
    @Inject
    lateinit var onboardingManager: OnboardingRepository

    @Inject
    lateinit var agreementsInteractors: RegistryProvider

    @Inject
    lateinit var userRepository: AgreementStatus

    @Inject
    lateinit var delegatingWorkerFactory: DelegatingWorkerFactory

    @Inject
    lateinit var downloadManager: FileSyncService

    /**
     * Has the same type as downloadManager and no qualifier; both are started one after the other
     * in startServices.
     */
    @Inject
    lateinit var uploadManager: FileSyncService

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var navigator: LifecycleCallbackHolder

    @Inject
    lateinit var sideEffectsLauncher: FirmwareUpdateLifecycleCallbacks

    @Inject
    lateinit var pushNotificationsManager: PushRegistry

    @Inject
    lateinit var httpClient: HttpClient

    /**
     * Runs at construction, before onCreate, so every isDebugBuild() check in this class sees
     * false. This covers the DebugTree planting and the startup timing log.
     */
    init {
        BuildFlag.setDebugBuild(false)
    }

    /**
     * DaggerApplication uses this component to inject the fields above during its own onCreate.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val injector: AndroidInjector<out DaggerApplication> =
            SubcomponentFactories.newFactory().create(this)
        return injector
    }

    override fun attachBaseContext(base: Context?) {
        // Wraps the base context in the saved language before it is attached, so resources resolve
        // in that locale from the first lookup. A null base is passed on as null.
        super.attachBaseContext(base?.let { LanguageManager.applySavedLanguage(it) })
        MultiDex.install(this)
    }

    /**
     * Reads delegatingWorkerFactory, so it throws UninitializedPropertyAccessException if
     * WorkManager asks for it before injection.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(delegatingWorkerFactory)
            .build()

    /**
     * Observes the process-wide lifecycle, so the observer sees whole-app foreground and
     * background changes rather than single activities.
     */
    internal fun registerLifecycleObserver(observer: AppLifecycleObserver) {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(observer)
    }

    fun registerPushNotifications(
        notificationManager: PushRegistry,
        client: HttpClient,
    ) {
        notificationManager.registerDevice(client, "https://webapps.vendor.example:8443/app/")
    }

    fun installExceptionHandler() {
        // DebugTree only prints to logcat in debug builds, while CrashlyticsTree below is planted
        // in every build.
        if (BuildFlag.isDebugBuild()) {
            Timber.plant(Timber.DebugTree())
        }
        Timber.plant(CrashlyticsTree())
        // The earlier handler is captured before it is replaced, so a crash is first logged
        // through Timber and then still handed to it.
        val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            Timber.e(e)
            uncaughtExceptionHandler.uncaughtException(thread, e)
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can reset the locale, so the saved language is applied again
        // after the superclass update.
        LanguageManager.applySavedLanguage(this)
    }

    override fun onCreate() {
        // Taken before super.onCreate(), so the measured duration includes injection.
        val start = System.currentTimeMillis()
        super.onCreate()
        // Must come before initCrashlytics, whose FirebaseCrashlytics.getInstance() needs an
        // initialized FirebaseApp.
        FirebaseApp.initializeApp(this)
        initCrashlytics()
        installExceptionHandler()
        scheduleWorkers()
        startServices()
        // Uses injected fields, so it relies on the injection done in super.onCreate().
        registerPushNotifications(pushNotificationsManager, httpClient)
        if (BuildFlag.isDebugBuild()) {
            val end = System.currentTimeMillis()
            Timber.d("Performance: App setup duration: ${end - start}ms.")
        }
        registerActivityLifecycleCallbacks(navigator)
        registerActivityLifecycleCallbacks(sideEffectsLauncher)
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger)
    }

    fun scheduleWorkers() {
        DeeperLocationReportWorker.schedule(applicationContext = applicationContext)
        PeriodicAgreementsUpdateWorker.schedule(applicationContext = applicationContext)
        PeriodicContestsRefreshWorker.schedule(applicationContext = applicationContext)
        OnboardingPackageManagerUpdateWorker.schedule(context = applicationContext)
        // The daily A-GPS refresh, which the left-out onboarding middleware scheduled (through
        // sideEffectsLauncher) once a signed-in user's EPO file was first fetched.
        AGPSFileRefreshWorker.startPeriodic(applicationContext)
        PhotosUploadWork.schedulePeriodicUpload(applicationContext)
        // Runs after the periodic upload is scheduled and removes any pending one-off upload.
        PhotosUploadWork.cancelSingleUpload(applicationContext)
    }

    fun initCrashlytics() {
        Timber.d("initCrashlytics() called")
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Collection is switched on in every build, whatever the debug flag says.
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    fun startServices() {
        // Channels are created before the managers start, so later notifications have a channel to
        // post to.
        NotificationChannels().createChannels(this)

        downloadManager.start()

        uploadManager.start()

        val packageNameContext = PackageNameContext(this)
        // A failed map license check does not stop startup. It only turns off info logging and
        // reports a GeneralSecurityException through Timber.
        if (!MapView.registerLicense(getString(R.string.carto_map_key), packageNameContext)) {
            Log.setShowInfo(false)
            val securityException = GeneralSecurityException("license error")
            Timber.e(securityException)
        }

        // Runs on the IO dispatcher off the main thread. update receives the current locale name
        // only after start has finished within the same coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            onboardingManager.start()

            val currentLanguage = LanguageManager.getLocaleName(this@SonarApplication)
            onboardingManager.update(currentLanguage)
        }.start()
    }
}
