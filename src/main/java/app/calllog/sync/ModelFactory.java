package app.calllog.sync;

import app.device.DeviceRepository;

import maintenance.NetworkAvailabilityTracker;

/**
 * Creates a ConnectedSyncUseCase from a DeviceRepository and a NetworkAvailabilityTracker on every
 * get().
 */
public final class ModelFactory implements w7.d_2 {

    public final qp.a_2 clientProvider;
    public final qp.a_2 settingsProvider;

    public ModelFactory(qp.a_2 provider, qp.a_2 provider2) {
        this.clientProvider = provider;
        this.settingsProvider = provider2;
    }

    public static ModelFactory create(qp.a_2 provider, qp.a_2 provider2) {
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
