package app.marks2;

import app.database4.DatabaseListener;
import kotlinx.coroutines.CoroutineDispatcher;
import persistence.marks.MarkLoader;
import persistence.marks.MarkRepository2;
import persistence.marks.MarkSnapshotSource;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new MarkRepositoryImpl on every get(). The providers map by position: parserProvider to
 * MarkRepository2, mapperProvider to MarkLoader, validatorProvider to MarkSnapshotSource and
 * loggerProvider to DatabaseListener.
 */
public final class StateProvider implements Factory {
    public final Provider contextProvider;
    public final Provider parserProvider;
    public final Provider mapperProvider;
    public final Provider validatorProvider;
    public final Provider loggerProvider;

    public StateProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.contextProvider = provider;
        this.parserProvider = provider2;
        this.mapperProvider = provider3;
        this.validatorProvider = provider4;
        this.loggerProvider = provider5;
    }

    public static StateProvider of(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new StateProvider(provider, provider2, provider3, provider4, provider5);
    }

    public static MarkRepositoryImpl create(CoroutineDispatcher coroutineDispatcher, MarkRepository2 markRepository2, MarkLoader markLoader, MarkSnapshotSource markSnapshotSource, DatabaseListener databaseListener) {
        return new MarkRepositoryImpl(coroutineDispatcher, markRepository2, markLoader, markSnapshotSource, databaseListener);
    }

    @Override
    public MarkRepositoryImpl get() {
        // Reordering these casts without changing create's signature fails with ClassCastException
        // at runtime.
        return create((CoroutineDispatcher) this.contextProvider.get(), (MarkRepository2) this.parserProvider.get(), (MarkLoader) this.mapperProvider.get(), (MarkSnapshotSource) this.validatorProvider.get(), (DatabaseListener) this.loggerProvider.get());
    }
}
