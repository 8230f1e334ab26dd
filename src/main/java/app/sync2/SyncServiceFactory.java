/*
 * Dagger factory for ScanSyncManager, which needs eight collaborators: an Android Context, a
 * CoroutineDispatcher, a local repository, scan listing, a local data checker, a file sync
 * service, a view state holder and a scan session database provider. Each get pulls every Provider
 * anew and passes the results to newInstance, so each call constructs a separate manager. create
 * and newInstance let callers build the factory or the manager directly.
 */
package app.sync2;

import android.content.Context;

import app.data.LocalRepository;
import app.di.factories2.FileSyncService;
import app.scan.delete.GetAllScans;
import app.scan.state.ViewStateHolder;
import app.sync3.LocalDataChecker;

import database.ScanSessionDatabaseProvider;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SyncServiceFactory implements Factory {
    /**
     * Several field names differ from the types they supply: uploadManagerProvider gives
     * FileSyncService, syncValidatorProvider gives LocalDataChecker and scanSessionManagerProvider
     * gives ViewStateHolder. The fields are also declared in a different order from the
     * constructor assignments.
     */
    public final Provider uploadManagerProvider;
    public final Provider getAllScansProvider;
    public final Provider contextProvider;
    public final Provider dispatcherProvider;
    public final Provider scanSessionDatabaseProviderProvider;
    public final Provider syncValidatorProvider;
    public final Provider repositoryProvider;
    public final Provider scanSessionManagerProvider;

    /**
     * Providers go by position and must match newInstance: context, dispatcher, LocalRepository,
     * GetAllScans, LocalDataChecker, FileSyncService, ViewStateHolder,
     * ScanSessionDatabaseProvider.
     */
    public SyncServiceFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
        this.repositoryProvider = provider3;
        this.getAllScansProvider = provider4;
        this.syncValidatorProvider = provider5;
        this.uploadManagerProvider = provider6;
        this.scanSessionManagerProvider = provider7;
        this.scanSessionDatabaseProviderProvider = provider8;
    }

    public static SyncServiceFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new SyncServiceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static ScanSyncManager newInstance(Context context, CoroutineDispatcher coroutineDispatcher, LocalRepository localRepository, GetAllScans getAllScans, LocalDataChecker localDataChecker, FileSyncService fileSyncService, ViewStateHolder viewStateHolder, ScanSessionDatabaseProvider scanSessionDatabaseProvider) {
        return new ScanSyncManager(context, coroutineDispatcher, localRepository, getAllScans, localDataChecker, fileSyncService, viewStateHolder, scanSessionDatabaseProvider);
    }

    @Override
    public ScanSyncManager get() {
        // Arguments are cast in newInstance order. A Provider passed in the wrong constructor
        // position shows up only here, as ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (LocalRepository) this.repositoryProvider.get(), (GetAllScans) this.getAllScansProvider.get(), (LocalDataChecker) this.syncValidatorProvider.get(), (FileSyncService) this.uploadManagerProvider.get(), (ViewStateHolder) this.scanSessionManagerProvider.get(), (ScanSessionDatabaseProvider) this.scanSessionDatabaseProviderProvider.get());
    }
}
