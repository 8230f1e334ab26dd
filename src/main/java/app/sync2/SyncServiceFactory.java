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
    public final Provider authProvider;
    public final Provider cacheProvider;
    public final Provider contextProvider;
    public final Provider dispatcherProvider;
    public final Provider logProvider;
    public final Provider networkProvider;
    public final Provider repositoryProvider;
    public final Provider storeProvider;

    /**
     * Providers go by position and must match newInstance: context, dispatcher, LocalRepository,
     * GetAllScans, LocalDataChecker, FileSyncService, ViewStateHolder,
     * ScanSessionDatabaseProvider. The field names follow their own scheme, so cacheProvider
     * yields GetAllScans and logProvider the database provider.
     */
    public SyncServiceFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
        this.repositoryProvider = provider3;
        this.cacheProvider = provider4;
        this.networkProvider = provider5;
        this.authProvider = provider6;
        this.storeProvider = provider7;
        this.logProvider = provider8;
    }

    public static SyncServiceFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new SyncServiceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static ScanSyncManager newInstance(Context context, CoroutineDispatcher coroutineDispatcher, LocalRepository localRepository, GetAllScans getAllScans, LocalDataChecker localDataChecker, FileSyncService fileSyncService, ViewStateHolder viewStateHolder, ScanSessionDatabaseProvider scanSessionDatabaseProvider) {
        return new ScanSyncManager(context, coroutineDispatcher, localRepository, getAllScans, localDataChecker, fileSyncService, viewStateHolder, scanSessionDatabaseProvider);
    }

    @Override
    public ScanSyncManager get() {
        // Builds a new ScanSyncManager on each call; a provider yielding the wrong type fails here
        // with ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (LocalRepository) this.repositoryProvider.get(), (GetAllScans) this.cacheProvider.get(), (LocalDataChecker) this.networkProvider.get(), (FileSyncService) this.authProvider.get(), (ViewStateHolder) this.storeProvider.get(), (ScanSessionDatabaseProvider) this.logProvider.get());
    }
}
