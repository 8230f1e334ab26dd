package app.contests.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import app.contests.ContestListSource;
import app.contests.ContestMarkApi;
import app.contests.TimestampStore;

/**
 * Builds a new ContestRepositoryImpl on every get(), fetching its four dependencies on each call.
 */
public final class FourArgBindFactory implements dagger.internal.Factory<ContestRepositoryImpl> {
    public final javax.inject.Provider<CoroutineDispatcher> provider1;
    public final javax.inject.Provider<ContestMarkApi> provider2;
    public final javax.inject.Provider<ContestListSource> provider3;
    public final javax.inject.Provider<TimestampStore> provider4;

    public FourArgBindFactory(javax.inject.Provider<CoroutineDispatcher> provider1, javax.inject.Provider<ContestMarkApi> provider2, javax.inject.Provider<ContestListSource> provider3, javax.inject.Provider<TimestampStore> provider4) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    /**
     * Only stores the providers; no dependency is resolved here.
     */
    public static FourArgBindFactory create(
            javax.inject.Provider<CoroutineDispatcher> provider1,
            javax.inject.Provider<ContestMarkApi> provider2,
            javax.inject.Provider<ContestListSource> provider3,
            javax.inject.Provider<TimestampStore> provider4
    ) {
        return new FourArgBindFactory(
                provider1,
                provider2,
                provider3,
                provider4
        );
    }

    /**
     * Parameter order must match ContestRepositoryImpl's constructor. The types are all distinct,
     * so a swap will not compile.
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
        // Evaluated left to right: provider1 first, provider4 last. If any provider throws, no
        // repository is built.
        return newInstance(
                provider1.get(),
                provider2.get(),
                provider3.get(),
                provider4.get()
        );
    }
}
