/*
 * Builds the pair of file sync services in one call. A tasks database is opened and its task and
 * task-list DAOs are wrapped in one repository on the IO dispatcher. One API service is built on
 * the given client. The download and upload services are both built over that repository, so they
 * share its state.
 */
package app.injection2

import android.content.Context
import app.di.factories2.ApiServiceFactory
import app.di.factories2.FileSyncService
import app.di.factories2.RepositoryFactory
import app.di.factories2.SyncServiceFactory
import app.di.factories2.SyncServiceTaskRepositoryFactory
import app.di.factories2.TaskDaoFactory
import app.di.factories2.TaskListDaoFactory
import app.di.factories2.TaskRepositoryFactory
import app.di.factories2.TasksDatabaseFactory
import app.network2.HandlerFactory
import app.network2.PreferencesFactory
import app.repository.EntryRepository
import app.repository.ItemRepository
import app.tracking.TrackerFactory
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * The file transfers' injectors: SonarApplication's downloadManager and uploadManager, both over
 * one task repository (one tasks database), each with its own transfer service.
 */
object TaskInjectors {
    /** The download manager first, then the upload manager. */
    @JvmStatic
    fun fileSyncServices(context: Context, okHttpClient: OkHttpClient): Pair<FileSyncService, FileSyncService> {
        val database = TasksDatabaseFactory.provideTasksDatabase(context)
        val repository = TrackerFactory.newInstance(
            Dispatchers.IO,
            ItemRepository(TaskDaoFactory.provideTaskDao(database)),
            EntryRepository(TaskListDaoFactory.provideTaskListDao(database)),
        )
        // One API service, on the caller's client and settings from preferences, backs both
        // services: the download side reaches it through a repository with a handler from the
        // context, and the upload side through a task repository.
        val api = ApiServiceFactory.provideApiService(PreferencesFactory.provideInstance(context), okHttpClient)
        val downloadManager = SyncServiceFactory.provideSyncService(
            repository,
            RepositoryFactory.provideRepository(api, HandlerFactory.provideInstance(context)),
        )
        val uploadManager = SyncServiceTaskRepositoryFactory.provideSyncServiceTaskRepository(
            repository,
            TaskRepositoryFactory.provideTaskRepository(api),
        )
        // Callers rely on the order: first is the download manager, second the upload manager.
        return downloadManager to uploadManager
    }
}
