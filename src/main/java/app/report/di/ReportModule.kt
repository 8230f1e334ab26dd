/*
 * Builds the network client and the local database objects for the report feature.
 * provideLocationsApi wraps a Ktor client around the OkHttpClient it receives, with a default base
 * URL, JSON content negotiation and a shared timeout. provideWeltaZaDatabase opens a Room database
 * with a fixed file name, and provideWeltaZaDao needs that database to get the DAO.
 */
package app.report.di

import android.content.Context
import androidx.room.Room
import app.gadget.db.WeltaZaDao
import app.network2.ApplicationInfo2
import app.network3.LocationsApi
import app.network3.ServerApiImpl
import app.serialization.createJson
import eu.eldenia.features.report.data.database.WeltaZaDatabase
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import okhttp3.OkHttpClient

internal abstract class ReportModule {

    companion object {
        fun provideLocationsApi(
            applicationInfo: ApplicationInfo2,
            preconfigured: OkHttpClient
        ): LocationsApi {
            val httpClient = HttpClient(OkHttp) {
                engine {
                    // The passed OkHttpClient does the actual requests, so the settings it was
                    // built with apply to every call.
                    this.preconfigured = preconfigured
                }

                install(DefaultRequest) {
                    // Requests that give only a relative path resolve against this base URL.
                    url(applicationInfo.baseUrl.toString())
                }

                install(ContentNegotiation) {
                    json(json = createJson())
                }

                install(HttpTimeout) {
                    // The same 15-second limit applies to connecting, to socket inactivity and to
                    // the whole request.
                    val timeoutMilliseconds = 15_000L

                    connectTimeoutMillis = timeoutMilliseconds
                    socketTimeoutMillis = timeoutMilliseconds
                    requestTimeoutMillis = timeoutMilliseconds
                }
            }

            return ServerApiImpl(client = httpClient)
        }

        fun provideWeltaZaDatabase(context: Context): WeltaZaDatabase {
            // Every call builds a new database object on the same file name.
            return Room.databaseBuilder(
                context,
                WeltaZaDatabase::class.java,
                "DeeperLocationsDb"
            ).build()
        }

        fun provideWeltaZaDao(database: WeltaZaDatabase): WeltaZaDao {
            return database.weltaZaDao()
        }
    }
}
