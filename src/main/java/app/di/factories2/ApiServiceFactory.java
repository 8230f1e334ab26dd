package app.di.factories2;

import http.HttpCallFactory;
import app.network2.ApplicationInfo2;
import okhttp3.OkHttpClient;
import qp.a_2;
import w7.d_2;
import w7.g_2;

public final class ApiServiceFactory implements d_2 {

    public final a_2 configProvider;
    public final a_2 okHttpClientProvider;

    public ApiServiceFactory(a_2 configProvider, a_2 okHttpClientProvider) {
        this.configProvider = configProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static ApiServiceFactory create(a_2 configProvider, a_2 okHttpClientProvider) {
        return new ApiServiceFactory(configProvider, okHttpClientProvider);
    }

    /**
     * The returned HttpCallFactory is the input that RepositoryFactory and TaskRepositoryFactory
     * take.
     */
    public static HttpCallFactory provideApiService(ApplicationInfo2 config, OkHttpClient okHttpClient) {
        return (HttpCallFactory) g_2.d(TasksModule.Companion.provideApiService(config, okHttpClient));
    }

    @Override
    public HttpCallFactory get() {
        // Both providers are queried on each get(); a provider yielding another type throws
        // ClassCastException here.
        return provideApiService((ApplicationInfo2) configProvider.get(), (OkHttpClient) okHttpClientProvider.get());
    }
}
