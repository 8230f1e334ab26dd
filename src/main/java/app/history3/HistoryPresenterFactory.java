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
public final class HistoryPresenterFactory implements w7.d_2<ScanHistoryViewModel> {

    public final qp.a_2<ScanFileManager> viewProvider;
    public final qp.a_2<HistoryStrings> stateProvider;
    public final qp.a_2<HistoryItemMapper> historyProvider;
    public final qp.a_2<ScanSessionDatabaseProvider> analyticsProvider;
    public final qp.a_2<NetworkState> sonarProvider;
    /**
     * mapProvider and depthProvider share the type FileSyncService, so swapping them still
     * compiles; only their position decides which constructor slot each fills.
     */
    public final qp.a_2<FileSyncService> mapProvider;
    public final qp.a_2<FileSyncService> depthProvider;
    public final qp.a_2<ScanSyncManager> trackProvider;
    public final qp.a_2<RecordingStorage> routeProvider;
    public final qp.a_2<ViewStateHolder> catchProvider;
    public final qp.a_2<ReplicationManager> exportProvider;
    public final qp.a_2<DisplayPredicate> sessionProvider;
    public final qp.a_2<AgreementStatus> settingsProvider;
    public final qp.a_2<CSVExportInteractor> csvInteractorProvider;
    public final qp.a_2<GetAllScans> unitProvider;
    public final qp.a_2<DeleteDatabaseAction> mapperProvider;

    public HistoryPresenterFactory(
            qp.a_2<ScanFileManager> viewProvider,
            qp.a_2<HistoryStrings> stateProvider,
            qp.a_2<HistoryItemMapper> historyProvider,
            qp.a_2<ScanSessionDatabaseProvider> analyticsProvider,
            qp.a_2<NetworkState> sonarProvider,
            qp.a_2<FileSyncService> mapProvider,
            qp.a_2<FileSyncService> depthProvider,
            qp.a_2<ScanSyncManager> trackProvider,
            qp.a_2<RecordingStorage> routeProvider,
            qp.a_2<ViewStateHolder> catchProvider,
            qp.a_2<ReplicationManager> exportProvider,
            qp.a_2<DisplayPredicate> sessionProvider,
            qp.a_2<AgreementStatus> settingsProvider,
            qp.a_2<CSVExportInteractor> csvInteractorProvider,
            qp.a_2<GetAllScans> unitProvider,
            qp.a_2<DeleteDatabaseAction> mapperProvider) {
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
            qp.a_2<ScanFileManager> viewProvider,
            qp.a_2<HistoryStrings> stateProvider,
            qp.a_2<HistoryItemMapper> historyProvider,
            qp.a_2<ScanSessionDatabaseProvider> analyticsProvider,
            qp.a_2<NetworkState> sonarProvider,
            qp.a_2<FileSyncService> mapProvider,
            qp.a_2<FileSyncService> depthProvider,
            qp.a_2<ScanSyncManager> trackProvider,
            qp.a_2<RecordingStorage> routeProvider,
            qp.a_2<ViewStateHolder> catchProvider,
            qp.a_2<ReplicationManager> exportProvider,
            qp.a_2<DisplayPredicate> sessionProvider,
            qp.a_2<AgreementStatus> settingsProvider,
            qp.a_2<CSVExportInteractor> csvInteractorProvider,
            qp.a_2<GetAllScans> unitProvider,
            qp.a_2<DeleteDatabaseAction> mapperProvider) {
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
