package app.calllog.sync;

import domain.DeviceRepository;

import maintenance.NetworkAvailabilityTracker;

/**
 * Creates a ConnectedSyncUseCase from a DeviceRepository and a NetworkAvailabilityTracker on every
 * get().
 */
public final class ModelFactory implements dagger.internal.Factory {

    public final javax.inject.Provider clientProvider;
    public final javax.inject.Provider settingsProvider;

    public ModelFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.clientProvider = provider;
        this.settingsProvider = provider2;
    }

    public static ModelFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ModelFactory(provider, provider2);
    }

    public static ConnectedSyncUseCase provideInstance(DeviceRepository deviceRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ConnectedSyncUseCase(deviceRepository, networkAvailabilityTracker);
    }

    @Override
    public ConnectedSyncUseCase get() {
        // Despite its name, settingsProvider must yield the NetworkAvailabilityTracker.
        return provideInstance((DeviceRepository) this.clientProvider.get(), (NetworkAvailabilityTracker) this.settingsProvider.get());
    }
}
