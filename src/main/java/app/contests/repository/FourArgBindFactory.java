/*
 * Dagger factory for ContestRepositoryImpl. It holds four providers, one per constructor argument.
 * The constructor and create only store them; each get call resolves all four and passes the
 * values to newInstance, which builds a new repository every time. newInstance can also be called
 * directly with ready values, bypassing the providers.
 */
package app.contests.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import app.contests.ContestListSource;
import app.contests.ContestMarkApi;
import app.contests.TimestampStore;

public final class FourArgBindFactory implements dagger.internal.Factory<ContestRepositoryImpl> {
    public final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;
    /**
     * The field names differ from the parameter names of newInstance: this provider feeds the
     * ContestMarkApi argument, localDataSourceProvider feeds ContestListSource and
     * preferencesDataSourceProvider feeds TimestampStore.
     */
    public final javax.inject.Provider<ContestMarkApi> remoteDataSourceProvider;
    public final javax.inject.Provider<ContestListSource> localDataSourceProvider;
    public final javax.inject.Provider<TimestampStore> preferencesDataSourceProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get.
     */
    public FourArgBindFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider, javax.inject.Provider<ContestMarkApi> remoteDataSourceProvider, javax.inject.Provider<ContestListSource> localDataSourceProvider, javax.inject.Provider<TimestampStore> preferencesDataSourceProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    }

    public static FourArgBindFactory create(
            javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
            javax.inject.Provider<ContestMarkApi> remoteDataSourceProvider,
            javax.inject.Provider<ContestListSource> localDataSourceProvider,
            javax.inject.Provider<TimestampStore> preferencesDataSourceProvider
    ) {
        return new FourArgBindFactory(
                dispatcherProvider,
                remoteDataSourceProvider,
                localDataSourceProvider,
                preferencesDataSourceProvider
        );
    }

    /**
     * Argument order follows the constructor of ContestRepositoryImpl; nothing is cached, so each
     * call yields a distinct object.
     */
    public static ContestRepositoryImpl newInstance(
            CoroutineDispatcher coroutineDispatcher,
            ContestMarkApi contestMarkApi,
            ContestListSource contestLoader,
            TimestampStore timestampStore
    ) {
        return new ContestRepositoryImpl(
                coroutineDispatcher,
                contestMarkApi,
                contestLoader,
                timestampStore
        );
    }

    @Override
    public ContestRepositoryImpl get() {
        // Evaluated left to right: dispatcherProvider first, preferencesDataSourceProvider last. If
        // any provider throws, no repository is built.
        return newInstance(
                dispatcherProvider.get(),
                remoteDataSourceProvider.get(),
                localDataSourceProvider.get(),
                preferencesDataSourceProvider.get()
        );
    }
}
