/*
 * A Dagger factory that produces the HttpClient by reading an ApplicationInfo2 and an OkHttpClient
 * from its two providers and passing them to TasksModule.Companion.provideApiService. Its static
 * create and provide methods let callers build the factory or call the module directly.
 */
package app.di.factories2;

import io.ktor.client.HttpClient;
import app.network2.ApplicationInfo2;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory {

    public final Provider configProvider;
    public final Provider okHttpClientProvider;

    public ApiServiceFactory(Provider configProvider, Provider okHttpClientProvider) {
        this.configProvider = configProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static ApiServiceFactory create(Provider configProvider, Provider okHttpClientProvider) {
        return new ApiServiceFactory(configProvider, okHttpClientProvider);
    }

    /**
     * The returned HttpClient is the input that RepositoryFactory and TaskRepositoryFactory
     * take.
     */
    public static HttpClient provideApiService(ApplicationInfo2 config, OkHttpClient okHttpClient) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null client never reaches callers.
        return Preconditions.checkNotNullFromProvides(TasksModule.Companion.provideApiService(config, okHttpClient));
    }

    @Override
    public HttpClient get() {
        // No result is cached here, so each get() asks both providers again and calls the module
        // again.
        return provideApiService((ApplicationInfo2) configProvider.get(), (OkHttpClient) okHttpClientProvider.get());
    }
}
