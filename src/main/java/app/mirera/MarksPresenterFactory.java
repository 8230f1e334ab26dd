/*
 * Builds a MarkSyncManager from eight dependencies held in raw providers. The constructor and
 * create take the providers by position, and get reads each one, casts its value to the type
 * expected at the same position of newInstance and constructs a new manager. The field names do
 * not describe the types they hold. A maintainer must therefore follow the constructor's
 * assignments and the casts in get, not the names, when adding or reordering a dependency, or get
 * fails with ClassCastException.
 */
package app.mirera;

import app.database4.ReplicationManager;

import app.device4.IdProvider;

import app.location2.DateFormatBase;
import app.location2.LocationFormatter;

import maintenance.NetworkAvailabilityTracker;

import app.mapsettings3.MapSettingsProvider;

import app.marksdata.MarksDataRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class MarksPresenterFactory implements Factory {
    /**
     * Declared alphabetically; the value each field holds is set by the constructor's positional
     * mapping below.
     */
    public final javax.inject.Provider analyticsProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider mapProvider;
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider resourcesProvider;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider unitsProvider;
    public final javax.inject.Provider userProvider;

    public MarksPresenterFactory(javax.inject.Provider provider,
                              javax.inject.Provider provider2,
                              javax.inject.Provider provider3,
                              javax.inject.Provider provider4,
                              javax.inject.Provider provider5,
                              javax.inject.Provider provider6,
                              javax.inject.Provider provider7,
                              javax.inject.Provider provider8) {
        // Assignment goes by position: provider to dispatcherProvider, provider2 to
        // analyticsProvider, provider3 to userProvider, provider4 to mapProvider, provider5 to
        // unitsProvider, provider6 to resourcesProvider, provider7 to repositoryProvider,
        // provider8 to settingsProvider.
        this.dispatcherProvider = provider;
        this.analyticsProvider = provider2;
        this.userProvider = provider3;
        this.mapProvider = provider4;
        this.unitsProvider = provider5;
        this.resourcesProvider = provider6;
        this.repositoryProvider = provider7;
        this.settingsProvider = provider8;
    }

    public static MarksPresenterFactory create(javax.inject.Provider provider,
                                            javax.inject.Provider provider2,
                                            javax.inject.Provider provider3,
                                            javax.inject.Provider provider4,
                                            javax.inject.Provider provider5,
                                            javax.inject.Provider provider6,
                                            javax.inject.Provider provider7,
                                            javax.inject.Provider provider8) {
        return new MarksPresenterFactory(provider, provider2, provider3, provider4, provider5,
            provider6, provider7, provider8);
    }

    /**
     * Static builder taking ready values in the same order as the providers; get delegates here.
     */
    public static MarkSyncManager newInstance(CoroutineDispatcher dispatcher,
                                        MarksDataRepository repository,
                                        LocationFormatter formatter,
                                        ReplicationManager markerField,
                                        DateFormatBase.MillisFormat userFilter,
                                        MapSettingsProvider bundle,
                                        IdProvider listener,
                                        NetworkAvailabilityTracker provider) {
        return new MarkSyncManager(dispatcher, repository, formatter, markerField, userFilter, bundle, listener, provider);
    }

    @Override
    public MarkSyncManager get() {
        // analyticsProvider must yield a MarksDataRepository, userProvider a LocationFormatter,
        // mapProvider a ReplicationManager, unitsProvider a DateFormatBase.MillisFormat,
        // resourcesProvider a MapSettingsProvider, repositoryProvider an IdProvider and
        // settingsProvider a NetworkAvailabilityTracker.
        return newInstance((CoroutineDispatcher) this.dispatcherProvider.get(), (MarksDataRepository) this.analyticsProvider.get(),
            (LocationFormatter) this.userProvider.get(), (ReplicationManager) this.mapProvider.get(), (DateFormatBase.MillisFormat) this.unitsProvider.get(),
            (MapSettingsProvider) this.resourcesProvider.get(), (IdProvider) this.repositoryProvider.get(), (NetworkAvailabilityTracker) this.settingsProvider.get());
    }
}
