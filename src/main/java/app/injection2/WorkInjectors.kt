package app.injection2

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.WorkerFactory
import app.agreement2.AgreementService
import app.agreement2.AgreementStatus
import app.calllog.sync.ModelFactory
import app.contests2.CallbackHandle
import app.factory.upload.PhotosUploadWorkFactory
import app.files2.PhotoFileManager
import app.network2.ApplicationInfo2
import app.network2.Directory
import app.report.di.ReportServiceFactory
import app.report.di.WeltaZaDaoFactory
import app.report.di.WeltaZaDatabaseFactory
import app.sync3.MakaraUploader
import app.upload.FileUploadManager
import app.upload.UploadManager
import app.upload.UploadService
import app.work.AppWorkerCreator
import app.work.MapProviderFactory
import app.work.PhotosUploadWorkerCreator
import dagger.internal.DoubleCheck
import diskcache.DiskCacheBuilder
import domain.DeviceRepository
import eu.eldenia.app.api.injection.module.ApiModule
import eu.eldenia.app.feature.agps.data.datasource.AGPSLocalDataSourceImpl_Factory
import eu.eldenia.app.feature.agps.data.datasource.AGPSRemoteDataSourceImpl_Factory
import eu.eldenia.app.feature.agps.data.manager.EPOFileManagerImpl_Factory
import eu.eldenia.app.feature.agps.data.repository.AGPSRepositoryImpl_Factory
import eu.eldenia.app.feature.agps.data.work.AGPSFileRefreshWorker
import eu.eldenia.app.feature.agps.data.work.AGPSFileRefreshWorker_Factory
import eu.eldenia.app.feature.agps.data.work.AGPSFileRefreshWorker_Factory_Impl
import eu.eldenia.app.feature.agps.di.AGPSModule
import eu.eldenia.app.feature.agps.domain.interactor.RefreshEPOFileInteractor
import eu.eldenia.app.feature.agps.domain.interactor.RefreshEPOFileInteractorImpl_Factory
import eu.eldenia.app.work.DeeperLocationReportWorker
import eu.eldenia.app.work.PeriodicContestsRefreshWorker
import eu.eldenia.app.work.PeriodicSessionUploadFileWorker
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import weltaza.ApiWeltaZaUploader
import work.LocationReportWorkerFactory
import work.LocationReportWorkerProvider
import work.SessionUploadWorkerFactory
import work.SessionUploadWorkerProvider

/**
 * The workers that the application schedules: their factories, from the tree's own
 * worker factories over the component's members. The scans' upload shares the history's scan
 * session state and replication (HistoryInjectors). Each dependency is made when WorkManager asks
 * for a worker, after the application is injected. StartInjectors.injectApplication adds the
 * factory, once the delegating factory is there:
 * `application.delegatingWorkerFactory.addFactory(WorkInjectors.workerFactory(component))`.
 */
object WorkInjectors {
    @JvmStatic
    fun workerFactory(component: SubcomponentFactories): WorkerFactory {
        // One gadget-location store (and its database) for every report the factory makes.
        val gadgetLocations = DoubleCheck.provider(Provider { gadgetLocations(component) })
        return MapProviderFactory.createWithMap(
            mapOf(
                PhotosUploadWork::class.java to PhotosUploadWorkerCreator.provide(photosUploadWorkFactory(component)),
                PeriodicContestsRefreshWorker::class.java to Provider {
                    AppWorkerCreator { context, parameters ->
                        PeriodicContestsRefreshWorker(context, parameters, refreshContests(component))
                    }
                },
                DeeperLocationReportWorker::class.java to LocationReportWorkerProvider.provide(
                    LocationReportWorkerFactory.create(
                        ModelFactory.create(gadgetLocations, Provider { networkAvailabilityTracker(component.application) }),
                        Provider<AgreementStatus> { component.application.userRepository },
                    ),
                ),
                PeriodicSessionUploadFileWorker::class.java to SessionUploadWorkerProvider.provide(
                    SessionUploadWorkerFactory.create(
                        Provider { HistoryInjectors.syncManager(component) },
                        Provider<AgreementStatus> { component.application.userRepository },
                        Provider { HistoryInjectors.replicationManager(component) },
                    ),
                ),
                AGPSFileRefreshWorker::class.java to AGPSFileRefreshWorker_Factory_Impl.create(
                    AGPSFileRefreshWorker_Factory(Provider { refreshEpoFile(component) }),
                ),
            ),
        )
    }

    /**
     * The A-GPS refresh (AGPSModule's bindings): the EPO file from the A-GPS service into the app's
     * files, for a signed-in user, while the phone is online outside the sonar's Wi-Fi.
     */
    @JvmStatic
    fun refreshEpoFile(component: SubcomponentFactories): RefreshEPOFileInteractor {
        val application = component.application
        val files = EPOFileManagerImpl_Factory.newInstance(application)
        val repository = AGPSRepositoryImpl_Factory.newInstance(
            AGPSRemoteDataSourceImpl_Factory.newInstance(AGPSModule.provideAgpsApi(application.okHttpClient)),
            AGPSLocalDataSourceImpl_Factory.newInstance(files),
            MapPackagesInjectors.networkState(application),
        )
        return RefreshEPOFileInteractorImpl_Factory.newInstance(repository, files, application.userRepository, Dispatchers.IO)
    }

    /**
     * The gadget-location store (ReportModule's database, DAO and locations service): the records
     * on the phone, reported to the server by the daily sync.
     */
    @JvmStatic
    fun gadgetLocations(component: SubcomponentFactories): DeviceRepository {
        val application = component.application
        val api = ReportServiceFactory.create({ ApplicationInfo2(application) }, { application.okHttpClient })
        return repository.WeltaZaRepositoryImpl(
            Dispatchers.IO,
            weltaza.WeltaZaRepositoryImpl(WeltaZaDaoFactory.create(WeltaZaDatabaseFactory.create { application }).get()),
            ApiWeltaZaUploader(api.get()),
        )
    }

    private fun networkAvailabilityTracker(context: Context) =
        NetworkAvailabilityTracker(context, context.getSystemService(ConnectivityManager::class.java)!!)

    /** The contests' daily refresh: the contest service's active contests into the contests database. */
    private fun refreshContests(component: SubcomponentFactories) = object : CallbackHandle {
        override suspend fun invoke(): Any? = ContestsInjectors.repository(component).refreshContests()
    }

    /** The marks' photos go to the file service under the signed-in user. */
    private fun photosUploadWorkFactory(component: SubcomponentFactories): PhotosUploadWorkFactory =
        PhotosUploadWorkFactory.create(
            { component.storeGraph.marksRepository },
            { fileUploadManager(component) },
            { component.application.userRepository },
        )

    @JvmStatic
    fun fileUploadManager(component: SubcomponentFactories): FileUploadManager {
        val application = component.application
        val uploads = UploadService(
            MakaraUploader(application, ApiModule.provideMakaraApi(application.okHttpClient)),
            application.userRepository as AgreementService,
        )
        return UploadManager(uploads, photoFileManager(application), component.storeGraph.marksRepository)
    }

    /** The photos folder, with the disk cache beside it (AppModule.provideDiskCache's). */
    @JvmStatic
    fun photoFileManager(context: Context): PhotoFileManager {
        val directory = Directory(context)
        val cache = DiskCacheBuilder().directory(directory.getCacheDirectory()).sizeFraction(0.05).build()
        return PhotoFileManager(Dispatchers.IO, directory, cache)
    }
}
