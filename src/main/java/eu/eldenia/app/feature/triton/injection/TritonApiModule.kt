/*
 * Builds the HTTP stack for the map packages and tiles APIs. The general interceptor set is
 * extended with a response-code interceptor and a client-id interceptor. That combined set builds
 * one OkHttp client with a disk cache, and that client backs two Retrofit services on the same
 * base URL. The Cache object is kept in a companion field, so later provisions reuse it while the
 * app's cache directory stays the same.
 */
package eu.eldenia.app.feature.triton.injection

import android.content.Context
import app.network2.BaseUrlSetting
import dagger.Binds
import dagger.Module
import dagger.Provides
import eu.eldenia.app.api.injection.annotation.HttpClientClientId
import eu.eldenia.app.api.injection.annotation.InterceptorClientId
import eu.eldenia.app.api.injection.annotation.InterceptorResponseCode
import eu.eldenia.app.api.injection.annotation.InterceptorsCollectionClientId
import eu.eldenia.app.api.interceptor.ClientIdHeaderInterceptor
import eu.eldenia.app.api.interceptor.ResponseCodeInterceptor
import eu.eldenia.app.feature.triton.api.TritonMapPackagesApi
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi
import json.JsonAdapterBuilder
import json.configure
import network.client.HttpClientFactory
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal abstract class TritonApiModule private constructor() {
    @Binds
    @InterceptorClientId
    abstract fun bindClientIdInterceptor(interceptor: ClientIdHeaderInterceptor): Interceptor

    @Binds
    @InterceptorResponseCode
    abstract fun bindResponseCodeInterceptor(interceptor: ResponseCodeInterceptor): Interceptor

    companion object {
        /**
         * 16 * 1000 * 1000 = 16,000,000 bytes, passed to Cache as its maximum size.
         */
        private const val HTTP_CACHE_SIZE = 16L * 1000 * 1000

        /**
         * Holds the Cache from the last provision, so repeated injections reuse one instance
         * instead of opening another Cache on the same directory.
         */
        @Volatile
        private var httpCache: Cache? = null

        /**
         * The combined set is turned into a list in the set's iteration order, and that list is
         * the order in which the client builder receives the interceptors.
         */
        @Provides
        @HttpClientClientId
        fun provideClientIdHttpClient(
            @InterceptorsCollectionClientId interceptors: Set<Interceptor>,
            cache: Cache
        ): OkHttpClient {
            return HttpClientFactory
                .newClientBuilder(interceptors.toList())
                .cache(cache)
                .build()
        }

        /**
         * Kotlin's Set plus keeps insertion order and skips an element already present. The
         * general interceptors therefore come first, then the response-code interceptor, then the
         * client-id interceptor, and a duplicate instance appears only once.
         */
        @Provides
        @InterceptorsCollectionClientId
        fun provideClientIdInterceptorsCollection(
            interceptors: Set<Interceptor>,
            @InterceptorResponseCode responseCodeInterceptor: Interceptor,
            @InterceptorClientId interceptor: Interceptor
        ): Set<Interceptor> {
            return interceptors + responseCodeInterceptor + interceptor
        }

        /**
         * The packages API parses JSON with the app's configured adapter, while the tiles API
         * below uses a default Gson converter.
         */
        @Provides
        fun provideTritonMapPackagesApi(@HttpClientClientId client: OkHttpClient): TritonMapPackagesApi {
            return Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonAdapterBuilder().configure().create()))
                .baseUrl(BaseUrlSetting.resolve("https://maps.service.example/v1/"))
                .build()
                .create(TritonMapPackagesApi::class.java)
        }

        /**
         * Uses the same client and base URL as the packages API, but with a default Gson
         * converter.
         */
        @Provides
        fun provideTritonMapTilesApi(@HttpClientClientId client: OkHttpClient): TritonMapTilesApi {
            return Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BaseUrlSetting.resolve("https://maps.service.example/v1/"))
                .build()
                .create(TritonMapTilesApi::class.java)
        }

        @Provides
        internal fun provideClientIdHttpClientCache(context: Context): Cache {
            // One cache lives under the app's cache directory, capped at HTTP_CACHE_SIZE bytes,
            // and the system may clear it.
            return synchronized(this) {
                // The stored cache is reused only when its directory equals the current context's
                // cacheDir. Otherwise a new Cache is created and stored in its place. The
                // synchronized block stops two concurrent callers from both creating one.
                httpCache?.takeIf { it.directory == context.cacheDir }
                    ?: Cache(context.cacheDir, HTTP_CACHE_SIZE).also { httpCache = it }
            }
        }
    }
}
