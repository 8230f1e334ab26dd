package app.device4;

import bt.i0_2;

public final class DeviceSessionFactory implements dagger.internal.Factory<DeviceIdRepositoryImpl> {
    public final javax.inject.Provider<i0_2> dispatcherProvider;
    public final javax.inject.Provider<IdProvider> idProviderProvider;
    public final javax.inject.Provider<DeviceIdSource> sourceProvider;
    public final javax.inject.Provider<DeviceIdStore> storeProvider;

    /**
     * The parameter order is store, source, id provider, dispatcher. The create, newInstance and
     * get methods keep that order, so change them together.
     */
    public DeviceSessionFactory(javax.inject.Provider<DeviceIdStore> storeProvider, javax.inject.Provider<DeviceIdSource> sourceProvider, javax.inject.Provider<IdProvider> idProviderProvider, javax.inject.Provider<i0_2> dispatcherProvider) {
        this.storeProvider = storeProvider;
        this.sourceProvider = sourceProvider;
        this.idProviderProvider = idProviderProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static DeviceSessionFactory create(javax.inject.Provider<DeviceIdStore> storeProvider, javax.inject.Provider<DeviceIdSource> sourceProvider, javax.inject.Provider<IdProvider> idProviderProvider, javax.inject.Provider<i0_2> dispatcherProvider) {
        return new DeviceSessionFactory(storeProvider, sourceProvider, idProviderProvider, dispatcherProvider);
    }

    public static DeviceIdRepositoryImpl newInstance(DeviceIdStore deviceIdStore, DeviceIdSource deviceIdSource, IdProvider idProvider, i0_2 coroutineDispatcher) {
        return new DeviceIdRepositoryImpl(deviceIdStore, deviceIdSource, idProvider, coroutineDispatcher);
    }

    @Override // javax.inject.Provider
    public DeviceIdRepositoryImpl get() {
        // All four providers are read on every call, so each repository gets their current values.
        return newInstance((DeviceIdStore) this.storeProvider.get(), (DeviceIdSource) this.sourceProvider.get(), (IdProvider) this.idProviderProvider.get(), (i0_2) this.dispatcherProvider.get());
    }
}
