/*
 * Builds a DeviceListSource for Dagger. Each get() call reads both stored providers, casts their
 * results to DeviceRepository and ConnectionSource, and passes them to provideInstance, which
 * constructs a new instance every time.
 */
package app.calllog.sync;

import app.repository.DeviceRepository;

import connectivity.ConnectionSource;

public final class ClientFactory implements dagger.internal.Factory {

    public final javax.inject.Provider clientProvider;
    /**
     * Despite its name, this provider must yield a ConnectionSource; any other type fails the cast
     * in get().
     */
    public final javax.inject.Provider unitsProvider;

    public ClientFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.clientProvider = provider;
        this.unitsProvider = provider2;
    }

    public static ClientFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ClientFactory(provider, provider2);
    }

    public static DeviceListSource provideInstance(DeviceRepository deviceRepository, ConnectionSource connectionSource) {
        return new DeviceListSource(deviceRepository, connectionSource);
    }

    @Override
    public DeviceListSource get() {
        return provideInstance((DeviceRepository) this.clientProvider.get(), (ConnectionSource) this.unitsProvider.get());
    }
}
