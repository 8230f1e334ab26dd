/*
 * Wires the client-id registry feature into Dagger: the bindings map implementation classes onto
 * the interfaces other code injects, and the companion object builds the Retrofit service those
 * implementations call. The service reuses the injected OkHttpClient's setup but has its own
 * converter and base URL.
 */
package eu.eldenia.app.feature.cidregistry.injection

import app.clientid.DeviceRegistrar
import app.clientid.Validator
import app.network2.BaseUrlSetting
import com.google.gson.GsonBuilder
import dagger.Binds
import dagger.Module
import dagger.Provides
import json.configure
import eu.eldenia.app.feature.cidregistry.ClientIdRefreshManagerImpl
import eu.eldenia.app.feature.cidregistry.api.ClientIdRegistryApi
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSource
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSource
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRepositoryImpl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class ClientIdRegistryModule {

    @Binds
    internal abstract fun bindClientIdLocalDataSource(
        dataSource: ClientIdLocalDataSourceImpl
    ): ClientIdLocalDataSource

    @Binds
    internal abstract fun bindClientIdRemoteDataSource(
        dataSource: ClientIdRemoteDataSourceImpl
    ): ClientIdRemoteDataSource

    /**
     * DeviceRegistrar and Validator requests are served by this feature's repository and refresh
     * manager.
     */
    @Binds
    internal abstract fun bindRegistry(
        repository: ClientIdRepositoryImpl
    ): DeviceRegistrar

    @Binds
    internal abstract fun bindClientIdRefreshManager(
        validator: ClientIdRefreshManagerImpl
    ): Validator

    companion object {
        @Provides
        fun provideClientIdRegistryApi(client: OkHttpClient): ClientIdRegistryApi {
            // newBuilder keeps the shared client's interceptors, timeouts and connection pool, and
            // cache(null) turns off the HTTP response cache for this API only, so registry replies
            // are never served from disk.
            val patchedClient = client
                .newBuilder()
                .cache(null)
                .build()

            // The base URL is whatever BaseUrlSetting.resolve yields for the default string passed
            // in.
            return Retrofit.Builder()
                .client(patchedClient)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .configure()
                            .create()
                    )
                )
                .baseUrl(BaseUrlSetting.resolve("https://webapps.example:8443/service/"))
                .build()
                .create(ClientIdRegistryApi::class.java)
        }
    }
}
