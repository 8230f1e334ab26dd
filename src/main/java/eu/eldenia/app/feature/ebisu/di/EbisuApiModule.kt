/*
 * Dagger wiring for the tile API. ClientIdInterceptor is bound as the unqualified Interceptor, a
 * client-id-qualified interceptor set is assembled from the injected ones, and the Retrofit
 * service is built on the client-id-qualified OkHttpClient.
 */
package eu.eldenia.app.feature.ebisu.di

import app.network.ClientIdInterceptor
import app.network2.BaseUrlSetting
import dagger.Binds
import dagger.Module
import dagger.Provides
import eu.eldenia.app.api.injection.annotation.HttpClientClientId
import eu.eldenia.app.api.injection.annotation.InterceptorClientId
import eu.eldenia.app.api.injection.annotation.InterceptorResponseCode
import eu.eldenia.app.api.injection.annotation.InterceptorsCollectionClientId
import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class EbisuApiModule {

    /**
     * This unqualified binding is what the collection provider below receives as its last
     * parameter, cidAsQueryParamInterceptor.
     */
    @Binds
    internal abstract fun bindCIDAsQueryParamInterceptor(interceptor: ClientIdInterceptor): Interceptor

    @Module
    companion object {

        @Provides
        @InterceptorsCollectionClientId
        fun provideClientIdInterceptorsCollection(
            interceptors: Set<@JvmSuppressWildcards Interceptor>,
            @InterceptorResponseCode responseCodeInterceptor: Interceptor,
            @InterceptorClientId cidHeaderInterceptor: Interceptor,
            cidAsQueryParamInterceptor: Interceptor,
        ): Set<Interceptor> {
            // Kotlin Set plus returns a new set that keeps insertion order and skips duplicates,
            // so an interceptor already in the injected set is not added a second time.
            return interceptors +
                    responseCodeInterceptor +
                    cidHeaderInterceptor +
                    cidAsQueryParamInterceptor
        }

        @Provides
        fun provideEbisuMapTilesApi(@HttpClientClientId client: OkHttpClient): EbisuMapTilesApi {
            return Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BaseUrlSetting.resolve("https://tiles.example/"))
                .build()
                .create(EbisuMapTilesApi::class.java)
        }
    }
}
