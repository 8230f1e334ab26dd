package app.di.factories2

import android.content.Context
import androidx.room.Room
import app.network2.ApplicationInfo
import app.network2.Directory
import app.task.TaskDao
import app.task.TaskStatusDao
import download.FileDownloader
import download.FileUploader
import eu.eldenia.features.filesync.data.database.TasksDatabase
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import okhttp3.OkHttpClient
import repository.TaskRepository
import service.ConnectivityService
import service.WifiService

abstract class TasksModule {
    companion object {

        /**
         * "tasks_db" is the database file name; changing it opens a new, empty database.
         */
        fun createDatabase(context: Context): TasksDatabase =
            Room.databaseBuilder(context, TasksDatabase::class.java, "tasks_db")
                .build()

        /**
         * Uses the WifiService; createTaskUseCaseWithLocal builds the same manager over a
         * ConnectivityService.
         */
        fun createTaskUseCase(
            repository: TaskRepository,
            service: WifiService,
        ): FileSyncService = FileSyncManager(
            repository = repository,
            service = service,
        )

        fun createHttpClient(
            applicationInfo: ApplicationInfo,
            client: OkHttpClient,
        ): HttpClient = HttpClient(OkHttp) {
            engine {
                // The given OkHttpClient is reused, so its own settings and interceptors apply
                // here.
                preconfigured = client
            }

            install(UserAgent) {
                // Sent as the User-Agent header on every request.
                agent = applicationInfo.userAgent.toString()
            }

            install(HttpTimeout) {
                // 15000 ms, that is 15 seconds, passed to both f and h.
                val timeoutMillis = 15000L
                f(timeoutMillis)
                h(timeoutMillis)
            }
        }

        /**
         * Backed by FileDownloader; createTaskRemoteService returns a FileUploader instead.
         */
        fun createTaskService(client: HttpClient, directory: Directory): WifiService =
            FileDownloader(client, directory)

        fun createTaskRemoteService(client: HttpClient): ConnectivityService =
            FileUploader(client)

        fun getTaskDao(database: TasksDatabase): TaskDao = database.getTaskDao()

        fun getTaskSyncDao(database: TasksDatabase): TaskStatusDao = database.getFileDao()

        fun createTaskUseCaseWithLocal(
            repository: TaskRepository,
            service: ConnectivityService,
        ): FileSyncService = FileSyncManager(
            repository = repository,
            service = service,
        )
    }
}
