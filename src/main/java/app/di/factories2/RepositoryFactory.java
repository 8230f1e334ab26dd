/*
 * A Dagger factory that builds a FailureWrapper by taking an HttpClient and a Directory from its
 * providers and handing them to TasksModule.Companion.provideRepository. The FailureWrapper it
 * yields is the type SyncServiceFactory takes as its second input.
 */
package app.di.factories2;

import app.error3.FailureWrapper;
import io.ktor.client.HttpClient;
import app.network2.Directory;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory {

    public final Provider apiServiceProvider;
    public final Provider localStoreProvider;

    public RepositoryFactory(Provider apiServiceProvider, Provider localStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.localStoreProvider = localStoreProvider;
    }

    public static RepositoryFactory create(Provider apiServiceProvider, Provider localStoreProvider) {
        return new RepositoryFactory(apiServiceProvider, localStoreProvider);
    }

    /**
     * Returns a FailureWrapper, built from an HttpClient and a Directory.
     */
    public static FailureWrapper provideRepository(HttpClient apiService, Directory localStore) {
        // A null result from the module is turned into a NullPointerException here rather than
        // passed on.
        return Preconditions.checkNotNullFromProvides(TasksModule.Companion.provideRepository(apiService, localStore));
    }

    @Override
    public FailureWrapper get() {
        // The providers are untyped, so each cast relies on the binding supplying the right type;
        // Java evaluates the arguments left to right, so the HttpClient is fetched before the
        // Directory.
        return provideRepository((HttpClient) apiServiceProvider.get(), (Directory) localStoreProvider.get());
    }
}
