/*
 * Supplies ConnectedSyncUseCase for Dagger. Each get() reads the repository provider, then the
 * network-availability provider, casts the results to DeviceRepository and
 * NetworkAvailabilityTracker, and hands them to provideInstance, which constructs a new use case
 * on every call.
 */
package app.calllog.sync;

import domain.DeviceRepository;

import maintenance.NetworkAvailabilityTracker;

public final class ModelFactory implements dagger.internal.Factory {

    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider networkAvailabilityTrackerProvider;

    public ModelFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.repositoryProvider = provider;
        this.networkAvailabilityTrackerProvider = provider2;
    }

    public static ModelFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ModelFactory(provider, provider2);
    }

    /**
     * Being static, this can be called directly with resolved dependencies, without any provider
     * objects.
     */
    public static ConnectedSyncUseCase provideInstance(DeviceRepository deviceRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ConnectedSyncUseCase(deviceRepository, networkAvailabilityTracker);
    }

    @Override
    public ConnectedSyncUseCase get() {
        return provideInstance((DeviceRepository) this.repositoryProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
