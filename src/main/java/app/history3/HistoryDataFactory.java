package app.history3;

import android.content.Context;

import app.data.RemoteDataSource;
import app.factory3.DataSizeFormatter;
import app.injection.factories.ScanModeLabelFormatter;
import app.location2.DateFormatter2;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.history.HistoryItemMapper;

/**
 * Builds a new HistoryItemMapper on every get from six providers; nothing is cached here.
 */
public final class HistoryDataFactory implements dagger.internal.Factory<HistoryItemMapper> {

    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<CoroutineDispatcher> dbProvider;
    public final javax.inject.Provider<DateFormatter2> clockProvider;
    public final javax.inject.Provider<DataSizeFormatter> sourceProvider;
    public final javax.inject.Provider<ScanModeLabelFormatter> listProvider;
    public final javax.inject.Provider<RemoteDataSource> apiProvider;

    public HistoryDataFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<CoroutineDispatcher> dbProvider,
            javax.inject.Provider<DateFormatter2> clockProvider,
            javax.inject.Provider<DataSizeFormatter> sourceProvider,
            javax.inject.Provider<ScanModeLabelFormatter> listProvider,
            javax.inject.Provider<RemoteDataSource> apiProvider) {
        // Stored without null checks; a null provider fails only when get first calls it.
        this.contextProvider = contextProvider;
        this.dbProvider = dbProvider;
        this.clockProvider = clockProvider;
        this.sourceProvider = sourceProvider;
        this.listProvider = listProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public HistoryItemMapper get() {
        // Providers are asked left to right in declaration order; an exception from one stops the
        // rest and the construction.
        return newInstance(
                contextProvider.get(),
                dbProvider.get(),
                clockProvider.get(),
                sourceProvider.get(),
                listProvider.get(),
                apiProvider.get());
    }

    public static HistoryDataFactory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<CoroutineDispatcher> dbProvider,
            javax.inject.Provider<DateFormatter2> clockProvider,
            javax.inject.Provider<DataSizeFormatter> sourceProvider,
            javax.inject.Provider<ScanModeLabelFormatter> listProvider,
            javax.inject.Provider<RemoteDataSource> apiProvider) {
        return new HistoryDataFactory(
                contextProvider, dbProvider, clockProvider, sourceProvider, listProvider, apiProvider);
    }

    /**
     * Positional pass-through to the HistoryItemMapper constructor for callers that already hold
     * all six dependencies.
     */
    public static HistoryItemMapper newInstance(
            Context context,
            CoroutineDispatcher db,
            DateFormatter2 clock,
            DataSizeFormatter source,
            ScanModeLabelFormatter list,
            RemoteDataSource api) {
        return new HistoryItemMapper(context, db, clock, source, list, api);
    }

}
