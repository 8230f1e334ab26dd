package app.injection2

import android.content.Context
import androidx.work.WorkerFactory
import app.di.factories3.PreferencesFactory
import app.di.factories3.SoundStateFactory
import app.jsbridge.DataSourceFactory
import app.jsbridge.OnboardingStepFactory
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
import app.pagekey.Reporter
import app.preferences.PreferencesStoreFactory
import app.preferences.ProviderFactory
import app.settings.PairedKeyValueStore
import app.work.MapProviderFactory
import eu.eldenia.app.modules.onboarding.jsapp.DeeperAppImpl
import eu.eldenia.app.work.OnboardingPackageManagerUpdateWorker
import javax.inject.Provider
import work.PackageUpdateWorkerFactory
import work.PackageUpdateWorkerProvider

/**
 * The onboarding packages and scripts: SonarApplication.onboardingManager, which the lead sets
 * with `application.onboardingManager = OnboardingInjectors.onboardingRepository(application)`.
 */
object OnboardingInjectors {
    @JvmStatic
    fun onboardingRepository(context: Context): OnboardingRepository {
        val appContext = context.applicationContext
        // The "onboarding" preferences keep what outlives the session; the settings store is the
        // session's cache, with the language and the sonar models under its reserved keys.
        val storage = PreferencesStoreFactory.newInstance(PreferencesFactory.provideSharedPreferences(appContext))
        val deviceSettings = DataSourceFactory.createDataSource(storage)
        val properties = PairedKeyValueStore(ProviderFactory.newInstance(deviceSettings), storage)
        val errorListener = SoundStateFactory.provideSoundState()
        val events = OnboardingStoreProvider.create()
        val fileManager = RootDirManager(appContext)
        val deleteFile = PackageFileDeleter()
        val readVersion = PackageVersionReader()
        val downloadFile = HttpFileDownloader()
        val readPackage = PackageInfoLoader(fileManager, readVersion, properties)
        val installPackage = PackageRestorerImpl(ArchiveExtractorImpl(), deleteFile)
        val savePackage = PackageStatusSaver(properties)
        val packageManager = LocalPackageManager(
            fileManager,
            AssetFileCopier(appContext),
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
        return OnboardingStepFactory.createStep(
            packageManager,
            properties,
            deviceSettings,
            errorListener,
            Reporter.create(),
            DuktapeScriptRunner(fileManager, DeeperAppImpl(properties, events)),
            events,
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
