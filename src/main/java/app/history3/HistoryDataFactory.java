/*
 * Assembles a HistoryItemMapper from six dependencies: an Android Context, a coroutine dispatcher,
 * a date formatter, a data-size formatter, a scan-mode label formatter and a remote data source.
 * The constructor stores one Provider per dependency in final fields. get() asks each provider for
 * a value and passes the six values, in the mapper's constructor order, through the static
 * newInstance. create() is a static wrapper over the constructor, so the factory can be built
 * without an instance in hand.
 */
package app.history3;

import android.content.Context;

import app.data.RemoteDataSource;
import app.factory3.DataSizeFormatter;
import app.injection.factories.ScanModeLabelFormatter;
import app.location2.DateFormatter2;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.history.HistoryItemMapper;

public final class HistoryDataFactory implements dagger.internal.Factory<HistoryItemMapper> {

    /**
     * Providers are held rather than values, so each get() resolves the dependencies again.
     * Whether two mappers share a formatter or dispatcher depends only on how each provider is
     * scoped.
     */
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;
    public final javax.inject.Provider<DateFormatter2> dateTimeFormatterProvider;
    public final javax.inject.Provider<DataSizeFormatter> dataSizeFormatterProvider;
    public final javax.inject.Provider<ScanModeLabelFormatter> scanModeLabelFormatterProvider;
    public final javax.inject.Provider<RemoteDataSource> remoteDataSourceProvider;

    public HistoryDataFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
            javax.inject.Provider<DateFormatter2> dateTimeFormatterProvider,
            javax.inject.Provider<DataSizeFormatter> dataSizeFormatterProvider,
            javax.inject.Provider<ScanModeLabelFormatter> scanModeLabelFormatterProvider,
            javax.inject.Provider<RemoteDataSource> remoteDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.dateTimeFormatterProvider = dateTimeFormatterProvider;
        this.dataSizeFormatterProvider = dataSizeFormatterProvider;
        this.scanModeLabelFormatterProvider = scanModeLabelFormatterProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public HistoryItemMapper get() {
        // Argument order matches newInstance's parameter list one to one. Every parameter here has
        // a distinct type, so a reorder fails to compile rather than mixing up values. If any
        // provider throws, the calls after it are not made and no mapper is built.
        return newInstance(
                contextProvider.get(),
                dispatcherProvider.get(),
                dateTimeFormatterProvider.get(),
                dataSizeFormatterProvider.get(),
                scanModeLabelFormatterProvider.get(),
                remoteDataSourceProvider.get());
    }

    public static HistoryDataFactory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
            javax.inject.Provider<DateFormatter2> dateTimeFormatterProvider,
            javax.inject.Provider<DataSizeFormatter> dataSizeFormatterProvider,
            javax.inject.Provider<ScanModeLabelFormatter> scanModeLabelFormatterProvider,
            javax.inject.Provider<RemoteDataSource> remoteDataSourceProvider) {
        return new HistoryDataFactory(
                contextProvider, dispatcherProvider, dateTimeFormatterProvider, dataSizeFormatterProvider,
                scanModeLabelFormatterProvider, remoteDataSourceProvider);
    }

    public static HistoryItemMapper newInstance(
            Context context,
            CoroutineDispatcher dispatcher,
            DateFormatter2 dateTimeFormatter,
            DataSizeFormatter dataSizeFormatter,
            ScanModeLabelFormatter scanModeLabelFormatter,
            RemoteDataSource remoteDataSource) {
        // Single construction point shared by get(). Callers that already hold the six values can
        // call it directly without any Provider. Arguments are forwarded unchanged and in order.
        return new HistoryItemMapper(
                context, dispatcher, dateTimeFormatter, dataSizeFormatter, scanModeLabelFormatter,
                remoteDataSource);
    }

}
