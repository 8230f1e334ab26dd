/*
 * Wires MarkRepositoryImpl for dependency injection. The constructor only stores five providers.
 * get() resolves each one, casts it to the type create expects and passes them on, and create
 * forwards them unchanged and in the same order to the MarkRepositoryImpl constructor. Code can
 * also call create directly with concrete objects.
 */
package app.marks2;

import app.database4.DatabaseListener;
import kotlinx.coroutines.CoroutineDispatcher;
import persistence.marks.MarkLoader;
import persistence.marks.MarkRepository2;
import persistence.marks.MarkSnapshotSource;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new MarkRepositoryImpl on every get().
 */
public final class StateProvider implements Factory {
    public final Provider dispatcherProvider;
    public final Provider marksDataSourceProvider;
    public final Provider notesDataSourceProvider;
    public final Provider poiDataSourceProvider;
    public final Provider databaseListenerProvider;

    /**
     * Providers are kept by position, and all are raw Provider. A call with the providers in
     * another order therefore compiles and only fails at get() with a ClassCastException.
     */
    public StateProvider(Provider dispatcherProvider, Provider marksDataSourceProvider, Provider notesDataSourceProvider, Provider poiDataSourceProvider, Provider databaseListenerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.marksDataSourceProvider = marksDataSourceProvider;
        this.notesDataSourceProvider = notesDataSourceProvider;
        this.poiDataSourceProvider = poiDataSourceProvider;
        this.databaseListenerProvider = databaseListenerProvider;
    }

    public static StateProvider of(Provider dispatcherProvider, Provider marksDataSourceProvider, Provider notesDataSourceProvider, Provider poiDataSourceProvider, Provider databaseListenerProvider) {
        return new StateProvider(dispatcherProvider, marksDataSourceProvider, notesDataSourceProvider, poiDataSourceProvider, databaseListenerProvider);
    }

    public static MarkRepositoryImpl create(CoroutineDispatcher coroutineDispatcher, MarkRepository2 markRepository2, MarkLoader markLoader, MarkSnapshotSource markSnapshotSource, DatabaseListener databaseListener) {
        return new MarkRepositoryImpl(coroutineDispatcher, markRepository2, markLoader, markSnapshotSource, databaseListener);
    }

    @Override
    public MarkRepositoryImpl get() {
        // The cast types, not the field names, show what each provider must supply:
        // marksDataSourceProvider a MarkRepository2, notesDataSourceProvider a MarkLoader and
        // poiDataSourceProvider a MarkSnapshotSource.
        return create((CoroutineDispatcher) this.dispatcherProvider.get(), (MarkRepository2) this.marksDataSourceProvider.get(), (MarkLoader) this.notesDataSourceProvider.get(), (MarkSnapshotSource) this.poiDataSourceProvider.get(), (DatabaseListener) this.databaseListenerProvider.get());
    }
}
