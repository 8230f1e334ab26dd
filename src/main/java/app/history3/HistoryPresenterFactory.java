package app.history3;

import app.agreement2.AgreementStatus;
import app.database4.ReplicationManager;
import app.device2.NetworkState;
import app.di.factories2.FileSyncService;
import app.export.RecordingStorage;
import app.marks4.DisplayPredicate;
import app.scan.delete.DeleteDatabaseAction;
import app.scan.delete.GetAllScans;
import app.scan.state.ViewStateHolder;
import database.ScanSessionDatabaseProvider;
import app.sync2.ScanSyncManager;

import eu.eldenia.app.feature.csv.CSVExportInteractor;
import eu.eldenia.app.history.HistoryItemMapper;
import eu.eldenia.app.history.ScanHistoryViewModel;

/**
 * Builds a new ScanHistoryViewModel on every get from sixteen providers; nothing is cached, so
 * each call fetches every dependency again.
 */
public final class HistoryPresenterFactory implements dagger.internal.Factory<ScanHistoryViewModel> {

    public final javax.inject.Provider<ScanFileManager> viewProvider;
    public final javax.inject.Provider<HistoryStrings> stateProvider;
    public final javax.inject.Provider<HistoryItemMapper> historyProvider;
    public final javax.inject.Provider<ScanSessionDatabaseProvider> analyticsProvider;
    public final javax.inject.Provider<NetworkState> sonarProvider;
    /**
     * mapProvider and depthProvider share the type FileSyncService, so swapping them still
     * compiles; only their position decides which constructor slot each fills.
     */
    public final javax.inject.Provider<FileSyncService> mapProvider;
    public final javax.inject.Provider<FileSyncService> depthProvider;
    public final javax.inject.Provider<ScanSyncManager> trackProvider;
    public final javax.inject.Provider<RecordingStorage> routeProvider;
    public final javax.inject.Provider<ViewStateHolder> catchProvider;
    public final javax.inject.Provider<ReplicationManager> exportProvider;
    public final javax.inject.Provider<DisplayPredicate> sessionProvider;
    public final javax.inject.Provider<AgreementStatus> settingsProvider;
    public final javax.inject.Provider<CSVExportInteractor> csvInteractorProvider;
    public final javax.inject.Provider<GetAllScans> unitProvider;
    public final javax.inject.Provider<DeleteDatabaseAction> mapperProvider;

    public HistoryPresenterFactory(
            javax.inject.Provider<ScanFileManager> viewProvider,
            javax.inject.Provider<HistoryStrings> stateProvider,
            javax.inject.Provider<HistoryItemMapper> historyProvider,
            javax.inject.Provider<ScanSessionDatabaseProvider> analyticsProvider,
            javax.inject.Provider<NetworkState> sonarProvider,
            javax.inject.Provider<FileSyncService> mapProvider,
            javax.inject.Provider<FileSyncService> depthProvider,
            javax.inject.Provider<ScanSyncManager> trackProvider,
            javax.inject.Provider<RecordingStorage> routeProvider,
            javax.inject.Provider<ViewStateHolder> catchProvider,
            javax.inject.Provider<ReplicationManager> exportProvider,
            javax.inject.Provider<DisplayPredicate> sessionProvider,
            javax.inject.Provider<AgreementStatus> settingsProvider,
            javax.inject.Provider<CSVExportInteractor> csvInteractorProvider,
            javax.inject.Provider<GetAllScans> unitProvider,
            javax.inject.Provider<DeleteDatabaseAction> mapperProvider) {
        // Stored as given with no null checks; a null provider fails only when get first calls it.
        this.viewProvider = viewProvider;
        this.stateProvider = stateProvider;
        this.historyProvider = historyProvider;
        this.analyticsProvider = analyticsProvider;
        this.sonarProvider = sonarProvider;
        this.mapProvider = mapProvider;
        this.depthProvider = depthProvider;
        this.trackProvider = trackProvider;
        this.routeProvider = routeProvider;
        this.catchProvider = catchProvider;
        this.exportProvider = exportProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.csvInteractorProvider = csvInteractorProvider;
        this.unitProvider = unitProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public ScanHistoryViewModel get() {
        // Java evaluates arguments left to right, so providers are asked in declaration order, and
        // an exception from one stops the rest and the construction.
        return newInstance(
                viewProvider.get(),
                stateProvider.get(),
                historyProvider.get(),
                analyticsProvider.get(),
                sonarProvider.get(),
                mapProvider.get(),
                depthProvider.get(),
                trackProvider.get(),
                routeProvider.get(),
                catchProvider.get(),
                exportProvider.get(),
                sessionProvider.get(),
                settingsProvider.get(),
                csvInteractorProvider.get(),
                unitProvider.get(),
                mapperProvider.get());
    }

    /**
     * Equivalent to the constructor; keep this parameter order identical to it and to newInstance,
     * since the two FileSyncService parameters would not catch a mix-up.
     */
    public static HistoryPresenterFactory create(
            javax.inject.Provider<ScanFileManager> viewProvider,
            javax.inject.Provider<HistoryStrings> stateProvider,
            javax.inject.Provider<HistoryItemMapper> historyProvider,
            javax.inject.Provider<ScanSessionDatabaseProvider> analyticsProvider,
            javax.inject.Provider<NetworkState> sonarProvider,
            javax.inject.Provider<FileSyncService> mapProvider,
            javax.inject.Provider<FileSyncService> depthProvider,
            javax.inject.Provider<ScanSyncManager> trackProvider,
            javax.inject.Provider<RecordingStorage> routeProvider,
            javax.inject.Provider<ViewStateHolder> catchProvider,
            javax.inject.Provider<ReplicationManager> exportProvider,
            javax.inject.Provider<DisplayPredicate> sessionProvider,
            javax.inject.Provider<AgreementStatus> settingsProvider,
            javax.inject.Provider<CSVExportInteractor> csvInteractorProvider,
            javax.inject.Provider<GetAllScans> unitProvider,
            javax.inject.Provider<DeleteDatabaseAction> mapperProvider) {
        return new HistoryPresenterFactory(
                viewProvider,
                stateProvider,
                historyProvider,
                analyticsProvider,
                sonarProvider,
                mapProvider,
                depthProvider,
                trackProvider,
                routeProvider,
                catchProvider,
                exportProvider,
                sessionProvider,
                settingsProvider,
                csvInteractorProvider,
                unitProvider,
                mapperProvider);
    }

    /**
     * Positional pass-through to the ScanHistoryViewModel constructor for callers holding ready
     * instances; arguments must follow that constructor's parameter order.
     */
    public static ScanHistoryViewModel newInstance(
            ScanFileManager view,
            HistoryStrings state,
            HistoryItemMapper history,
            ScanSessionDatabaseProvider analytics,
            NetworkState sonar,
            FileSyncService map,
            FileSyncService depth,
            ScanSyncManager track,
            RecordingStorage route,
            ViewStateHolder catchHolder,
            ReplicationManager export,
            DisplayPredicate session,
            AgreementStatus settings,
            CSVExportInteractor csvInteractor,
            GetAllScans unit,
            DeleteDatabaseAction mapper) {
        // Passes every value in exactly the received order; nothing is checked or transformed.
        return new ScanHistoryViewModel(
                view,
                state,
                history,
                analytics,
                sonar,
                map,
                depth,
                track,
                route,
                catchHolder,
                export,
                session,
                settings,
                csvInteractor,
                unit,
                mapper);
    }

}
