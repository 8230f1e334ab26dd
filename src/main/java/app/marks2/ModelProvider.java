/*
 * Resolves a CoroutineDispatcher, a MarkRemoteApi, a MarkDeleteQuery and a LocaleHelper from four
 * held providers at get() time. It passes them in that order to create, which calls the
 * FishMarksRepository constructor. create can be called directly when the dependencies are already
 * at hand.
 */
package app.marks2;

import app.location2.LocaleHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import persistence.marks.MarkDeleteQuery;
import persistence.marks.MarkRemoteApi;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new FishMarksRepository on every get().
 */
public final class ModelProvider implements Factory {
    public final Provider dispatcherProvider;
    public final Provider dataSourceProvider;
    public final Provider lruDataSourceProvider;
    public final Provider languagesRepositoryProvider;

    /**
     * Parameters are stored by position. Since every one is a raw Provider, swapping two still
     * compiles but fails at get() with a ClassCastException.
     */
    public ModelProvider(Provider dispatcherProvider, Provider dataSourceProvider, Provider lruDataSourceProvider, Provider languagesRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.lruDataSourceProvider = lruDataSourceProvider;
        this.languagesRepositoryProvider = languagesRepositoryProvider;
    }

    public static ModelProvider of(Provider dispatcherProvider, Provider dataSourceProvider, Provider lruDataSourceProvider, Provider languagesRepositoryProvider) {
        return new ModelProvider(dispatcherProvider, dataSourceProvider, lruDataSourceProvider, languagesRepositoryProvider);
    }

    public static FishMarksRepository create(CoroutineDispatcher coroutineDispatcher, MarkRemoteApi markRemoteApi, MarkDeleteQuery markDeleteQuery, LocaleHelper localeHelper) {
        return new FishMarksRepository(coroutineDispatcher, markRemoteApi, markDeleteQuery, localeHelper);
    }

    @Override
    public FishMarksRepository get() {
        // lruDataSourceProvider is cast to MarkDeleteQuery and languagesRepositoryProvider to
        // LocaleHelper, whatever their names suggest.
        return create((CoroutineDispatcher) this.dispatcherProvider.get(), (MarkRemoteApi) this.dataSourceProvider.get(), (MarkDeleteQuery) this.lruDataSourceProvider.get(), (LocaleHelper) this.languagesRepositoryProvider.get());
    }
}
