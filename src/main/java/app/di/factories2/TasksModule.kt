/*
 * Factory functions that assemble the tasks feature's dependencies. They build a Room database and
 * the two DAOs read from it, plus one Ktor HttpClient over a supplied OkHttpClient. That client
 * then backs a FileDownloader exposed as WifiService and a FileUploader exposed as
 * ConnectivityService. Each of these services can be paired with a TaskRepository inside a
 * FileSyncManager. Nothing is cached here, so every call builds a new object.
 */
package app.di.factories2

import android.content.Context
import androidx.room.Room
import app.network2.ApplicationInfo2 as ApplicationInfo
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
import app.repository.TaskRepository
import app.error3.FailureTypes as ConnectivityService
import app.error3.FailureWrapper as WifiService

abstract class TasksModule {
    companion object {

        /**
         * Builds a new Room database over the file "tasks_db" on each call, so two calls give two
         * instances over the same file.
         */
        fun provideTasksDatabase(context: Context): TasksDatabase =
            Room.databaseBuilder(context, TasksDatabase::class.java, "tasks_db")
                .build()

        /**
         * Uses the WifiService; provideSyncServiceTaskRepository builds the same manager over a
         * ConnectivityService.
         */
        fun provideSyncService(
            repository: TaskRepository,
            service: WifiService,
        ): FileSyncService = FileSyncManager(
            repository = repository,
            service = service,
        )

        /**
         * Feeds both provideRepository and provideTaskRepository, so downloads and uploads share
         * one configuration.
         */
        fun provideApiService(
            applicationInfo: ApplicationInfo,
            client: OkHttpClient,
        ): HttpClient = HttpClient(OkHttp) {
            engine {
                // The OkHttp engine reuses the given OkHttpClient, so its interceptors, connection
                // pool and settings apply to every request made through this HttpClient.
                preconfigured = client
            }

            install(UserAgent) {
                // Every request sends the application's user agent header.
                agent = applicationInfo.userAgent
            }

            install(HttpTimeout) {
                // 15000 ms, that is 15 seconds, for connecting and for socket inactivity; the whole
                // request has no cap, so a large file can take longer.
                val timeoutMillis = 15000L
                // Both values come from the one constant above, so changing it moves the connect
                // and socket limits together.
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
        }

        /**
         * Backed by FileDownloader; provideTaskRepository returns a FileUploader instead.
         */
        fun provideRepository(client: HttpClient, directory: Directory): WifiService =
            FileDownloader(client, directory)

        /**
         * Unlike the downloader, the uploader is built without a Directory.
         */
        fun provideTaskRepository(client: HttpClient): ConnectivityService =
            FileUploader(client)

        fun provideTaskDao(database: TasksDatabase): TaskDao = database.getTaskDao()

        /**
         * Room's getFileDao supplies the TaskStatusDao; provideTaskDao reads the other DAO from
         * the same database.
         */
        fun provideTaskListDao(database: TasksDatabase): TaskStatusDao = database.getFileDao()

        fun provideSyncServiceTaskRepository(
            repository: TaskRepository,
            service: ConnectivityService,
        ): FileSyncService = FileSyncManager(
            repository = repository,
            service = service,
        )
    }
}
