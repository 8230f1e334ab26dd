package app.di.factories2;

import app.error3.FailureWrapper;
import http.HttpCallFactory;
import app.network2.Directory;
import qp.a_2;
import w7.d_2;
import w7.g_2;

public final class RepositoryFactory implements d_2 {

    public final a_2 apiServiceProvider;
    public final a_2 localStoreProvider;

    public RepositoryFactory(a_2 apiServiceProvider, a_2 localStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.localStoreProvider = localStoreProvider;
    }

    public static RepositoryFactory create(a_2 apiServiceProvider, a_2 localStoreProvider) {
        return new RepositoryFactory(apiServiceProvider, localStoreProvider);
    }

    /**
     * Returns a FailureWrapper, built from an HttpCallFactory and a Directory.
     */
    public static FailureWrapper provideRepository(HttpCallFactory apiService, Directory localStore) {
        return (FailureWrapper) g_2.d(TasksModule.Companion.provideRepository(apiService, localStore));
    }

    @Override
    public FailureWrapper get() {
        // Each get() queries both providers, API service first; either cast fails if a provider
        // yields another type.
        return provideRepository((HttpCallFactory) apiServiceProvider.get(), (Directory) localStoreProvider.get());
    }
}
