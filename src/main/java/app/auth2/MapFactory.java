/*
 * Builds an AgreementsSyncUseCase from an AgreementApi, a LocaleHelper and a
 * NetworkAvailabilityTracker, taken from three providers that are resolved only inside get(). Each
 * get() returns a new instance through provideMap(), which can also be called directly.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import app.location2.LocaleHelper;
import maintenance.NetworkAvailabilityTracker;

public final class MapFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dependencyProvider;
    public final javax.inject.Provider optionsProvider;
    public final javax.inject.Provider repositoryProvider;

    public MapFactory(javax.inject.Provider dependencyProvider, javax.inject.Provider optionsProvider, javax.inject.Provider repositoryProvider) {
        this.dependencyProvider = dependencyProvider;
        this.optionsProvider = optionsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MapFactory create(javax.inject.Provider dependencyProvider, javax.inject.Provider optionsProvider, javax.inject.Provider repositoryProvider) {
        return new MapFactory(dependencyProvider, optionsProvider, repositoryProvider);
    }

    public static AgreementsSyncUseCase provideMap(AgreementApi scheduler, LocaleHelper connectivityMonitor, NetworkAvailabilityTracker connectionStatusTracker) {
        return new AgreementsSyncUseCase(scheduler, connectivityMonitor, connectionStatusTracker);
    }

    @Override
    public AgreementsSyncUseCase get() {
        // dependencyProvider yields the AgreementApi, optionsProvider the LocaleHelper and
        // repositoryProvider the NetworkAvailabilityTracker. Any other type throws
        // ClassCastException here.
        return provideMap((AgreementApi)dependencyProvider.get(), (LocaleHelper)optionsProvider.get(), (NetworkAvailabilityTracker)repositoryProvider.get());
    }
}
