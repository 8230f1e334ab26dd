package app.history3;

import android.content.Context;

import app.data.RemoteDataSource;
import app.factory3.DataSizeFormatter;
import app.injection.factories.ScanModeLabelFormatter;
import app.location2.DateFormatter2;

import bt.i0_2;

import eu.eldenia.app.history.HistoryItemMapper;

/**
 * Builds a new HistoryItemMapper on every get from six providers; nothing is cached here.
 */
public final class HistoryDataFactory implements w7.d_2<HistoryItemMapper> {

    public final qp.a_2<Context> contextProvider;
    public final qp.a_2<i0_2> dbProvider;
    public final qp.a_2<DateFormatter2> clockProvider;
    public final qp.a_2<DataSizeFormatter> sourceProvider;
    public final qp.a_2<ScanModeLabelFormatter> listProvider;
    public final qp.a_2<RemoteDataSource> apiProvider;

    public HistoryDataFactory(
            qp.a_2<Context> contextProvider,
            qp.a_2<i0_2> dbProvider,
            qp.a_2<DateFormatter2> clockProvider,
            qp.a_2<DataSizeFormatter> sourceProvider,
            qp.a_2<ScanModeLabelFormatter> listProvider,
            qp.a_2<RemoteDataSource> apiProvider) {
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
            qp.a_2<Context> contextProvider,
            qp.a_2<i0_2> dbProvider,
            qp.a_2<DateFormatter2> clockProvider,
            qp.a_2<DataSizeFormatter> sourceProvider,
            qp.a_2<ScanModeLabelFormatter> listProvider,
            qp.a_2<RemoteDataSource> apiProvider) {
        return new HistoryDataFactory(
                contextProvider, dbProvider, clockProvider, sourceProvider, listProvider, apiProvider);
    }

    /**
     * Positional pass-through to the HistoryItemMapper constructor for callers that already hold
     * all six dependencies.
     */
    public static HistoryItemMapper newInstance(
            Context context,
            i0_2 db,
            DateFormatter2 clock,
            DataSizeFormatter source,
            ScanModeLabelFormatter list,
            RemoteDataSource api) {
        return new HistoryItemMapper(context, db, clock, source, list, api);
    }

}
