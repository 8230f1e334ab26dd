/*
 * Builds a ScanHistoryViewModel from sixteen dependencies. Among them are ScanFileManager,
 * HistoryStrings and HistoryItemMapper, the types that ContextProviderFactory, SingleArgFactory
 * and HistoryDataFactory construct. The constructor stores one Provider per dependency in final
 * fields. get() reads each provider in field order and hands the sixteen values to the static
 * newInstance, which passes them to the view model's constructor in that same order. create()
 * wraps the constructor for static wiring, and newInstance lets a caller bypass the providers
 * entirely.
 */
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

public final class HistoryPresenterFactory implements dagger.internal.Factory<ScanHistoryViewModel> {

    /**
     * Providers are kept instead of resolved values, so each get() resolves every dependency
     * afresh. Whether two view models share an instance depends on each provider's scoping.
     */
    public final javax.inject.Provider<ScanFileManager> scanFileManagerProvider;
    public final javax.inject.Provider<HistoryStrings> historyStringsProvider;
    /**
     * Despite the name, this yields a HistoryItemMapper, the type HistoryDataFactory builds.
     */
    public final javax.inject.Provider<HistoryItemMapper> historyProvider;
    /**
     * Its get() yields a ScanSessionDatabaseProvider, which is passed on to the view model as a
     * plain value.
     */
    public final javax.inject.Provider<ScanSessionDatabaseProvider> scanSessionDatabaseProviderProvider;
    public final javax.inject.Provider<NetworkState> networkStateProvider;
    /**
     * downloadManagerProvider and uploadManagerProvider share the type FileSyncService, so
     * swapping them still compiles; only their position decides which constructor slot each fills.
     */
    public final javax.inject.Provider<FileSyncService> downloadManagerProvider;
    public final javax.inject.Provider<FileSyncService> uploadManagerProvider;
    /**
     * Supplies a ScanSyncManager, a type distinct from FileSyncService. Swapping it with the two
     * providers above would fail to compile.
     */
    public final javax.inject.Provider<ScanSyncManager> scanUploadManagerProvider;
    /**
     * Supplies a RecordingStorage, not a type named after sessions or files. The next field
     * likewise supplies a ViewStateHolder.
     */
    public final javax.inject.Provider<RecordingStorage> sessionFileManagerProvider;
    public final javax.inject.Provider<ViewStateHolder> scanSessionManagerProvider;
    public final javax.inject.Provider<ReplicationManager> replicationManagerProvider;
    /**
     * Supplies a DisplayPredicate. The next field supplies an AgreementStatus despite its
     * repository name.
     */
    public final javax.inject.Provider<DisplayPredicate> ratePredicateProvider;
    public final javax.inject.Provider<AgreementStatus> userRepositoryProvider;
    public final javax.inject.Provider<CSVExportInteractor> csvInteractorProvider;
    /**
     * The last two providers yield the GetAllScans and DeleteDatabaseAction use cases, in that
     * order, matching the final two constructor parameters.
     */
    public final javax.inject.Provider<GetAllScans> getAllScansProvider;
    public final javax.inject.Provider<DeleteDatabaseAction> deleteScanProvider;

    /**
     * Only stores the sixteen providers and calls none of them, so building the factory creates no
     * dependencies. Values are requested only in get().
     */
    public HistoryPresenterFactory(
            javax.inject.Provider<ScanFileManager> scanFileManagerProvider,
            javax.inject.Provider<HistoryStrings> historyStringsProvider,
            javax.inject.Provider<HistoryItemMapper> historyProvider,
            javax.inject.Provider<ScanSessionDatabaseProvider> scanSessionDatabaseProviderProvider,
            javax.inject.Provider<NetworkState> networkStateProvider,
            javax.inject.Provider<FileSyncService> downloadManagerProvider,
            javax.inject.Provider<FileSyncService> uploadManagerProvider,
            javax.inject.Provider<ScanSyncManager> scanUploadManagerProvider,
            javax.inject.Provider<RecordingStorage> sessionFileManagerProvider,
            javax.inject.Provider<ViewStateHolder> scanSessionManagerProvider,
            javax.inject.Provider<ReplicationManager> replicationManagerProvider,
            javax.inject.Provider<DisplayPredicate> ratePredicateProvider,
            javax.inject.Provider<AgreementStatus> userRepositoryProvider,
            javax.inject.Provider<CSVExportInteractor> csvInteractorProvider,
            javax.inject.Provider<GetAllScans> getAllScansProvider,
            javax.inject.Provider<DeleteDatabaseAction> deleteScanProvider) {
        this.scanFileManagerProvider = scanFileManagerProvider;
        this.historyStringsProvider = historyStringsProvider;
        this.historyProvider = historyProvider;
        this.scanSessionDatabaseProviderProvider = scanSessionDatabaseProviderProvider;
        this.networkStateProvider = networkStateProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.scanUploadManagerProvider = scanUploadManagerProvider;
        this.sessionFileManagerProvider = sessionFileManagerProvider;
        this.scanSessionManagerProvider = scanSessionManagerProvider;
        this.replicationManagerProvider = replicationManagerProvider;
        this.ratePredicateProvider = ratePredicateProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.csvInteractorProvider = csvInteractorProvider;
        this.getAllScansProvider = getAllScansProvider;
        this.deleteScanProvider = deleteScanProvider;
    }

    @Override
    public ScanHistoryViewModel get() {
        // Each call reads all sixteen providers one after another in field order and builds a new
        // view model. A provider that throws stops the remaining reads, and no view model is
        // returned.
        return newInstance(
                scanFileManagerProvider.get(),
                historyStringsProvider.get(),
                historyProvider.get(),
                scanSessionDatabaseProviderProvider.get(),
                networkStateProvider.get(),
                downloadManagerProvider.get(),
                uploadManagerProvider.get(),
                scanUploadManagerProvider.get(),
                sessionFileManagerProvider.get(),
                scanSessionManagerProvider.get(),
                replicationManagerProvider.get(),
                ratePredicateProvider.get(),
                userRepositoryProvider.get(),
                csvInteractorProvider.get(),
                getAllScansProvider.get(),
                deleteScanProvider.get());
    }

    /**
     * Static entry point taking the same sixteen providers in constructor order. It adds no
     * checks, so a null provider is stored as given and fails with NullPointerException only when
     * get() calls it.
     */
    public static HistoryPresenterFactory create(
            javax.inject.Provider<ScanFileManager> scanFileManagerProvider,
            javax.inject.Provider<HistoryStrings> historyStringsProvider,
            javax.inject.Provider<HistoryItemMapper> historyProvider,
            javax.inject.Provider<ScanSessionDatabaseProvider> scanSessionDatabaseProviderProvider,
            javax.inject.Provider<NetworkState> networkStateProvider,
            javax.inject.Provider<FileSyncService> downloadManagerProvider,
            javax.inject.Provider<FileSyncService> uploadManagerProvider,
            javax.inject.Provider<ScanSyncManager> scanUploadManagerProvider,
            javax.inject.Provider<RecordingStorage> sessionFileManagerProvider,
            javax.inject.Provider<ViewStateHolder> scanSessionManagerProvider,
            javax.inject.Provider<ReplicationManager> replicationManagerProvider,
            javax.inject.Provider<DisplayPredicate> ratePredicateProvider,
            javax.inject.Provider<AgreementStatus> userRepositoryProvider,
            javax.inject.Provider<CSVExportInteractor> csvInteractorProvider,
            javax.inject.Provider<GetAllScans> getAllScansProvider,
            javax.inject.Provider<DeleteDatabaseAction> deleteScanProvider) {
        return new HistoryPresenterFactory(
                scanFileManagerProvider,
                historyStringsProvider,
                historyProvider,
                scanSessionDatabaseProviderProvider,
                networkStateProvider,
                downloadManagerProvider,
                uploadManagerProvider,
                scanUploadManagerProvider,
                sessionFileManagerProvider,
                scanSessionManagerProvider,
                replicationManagerProvider,
                ratePredicateProvider,
                userRepositoryProvider,
                csvInteractorProvider,
                getAllScansProvider,
                deleteScanProvider);
    }

    /**
     * Builds a view model without providers. Its parameters mirror get()'s argument list. The two
     * FileSyncService parameters are told apart only by position: downloadManager is sixth and
     * uploadManager seventh.
     */
    public static ScanHistoryViewModel newInstance(
            ScanFileManager scanFileManager,
            HistoryStrings historyStrings,
            HistoryItemMapper history,
            ScanSessionDatabaseProvider scanSessionDatabaseProvider,
            NetworkState networkState,
            FileSyncService downloadManager,
            FileSyncService uploadManager,
            ScanSyncManager scanUploadManager,
            RecordingStorage sessionFileManager,
            ViewStateHolder scanSessionManager,
            ReplicationManager replicationManager,
            DisplayPredicate ratePredicate,
            AgreementStatus userRepository,
            CSVExportInteractor csvInteractor,
            GetAllScans getAllScans,
            DeleteDatabaseAction deleteScan) {
        // Forwards every argument unchanged and in order. A change to ScanHistoryViewModel's
        // constructor needs matching changes here, in get(), in create(), in the constructor and
        // in the field list.
        return new ScanHistoryViewModel(
                scanFileManager,
                historyStrings,
                history,
                scanSessionDatabaseProvider,
                networkState,
                downloadManager,
                uploadManager,
                scanUploadManager,
                sessionFileManager,
                scanSessionManager,
                replicationManager,
                ratePredicate,
                userRepository,
                csvInteractor,
                getAllScans,
                deleteScan);
    }

}
