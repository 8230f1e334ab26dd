package app.device4;

import bt.i0_2;

public final class DeviceSessionFactory implements w7.d_2<DeviceIdRepositoryImpl> {
    public final qp.a_2<i0_2> dispatcherProvider;
    public final qp.a_2<IdProvider> idProviderProvider;
    public final qp.a_2<DeviceIdSource> sourceProvider;
    public final qp.a_2<DeviceIdStore> storeProvider;

    /**
     * The parameter order is store, source, id provider, dispatcher. The create, newInstance and
     * get methods keep that order, so change them together.
     */
    public DeviceSessionFactory(qp.a_2<DeviceIdStore> storeProvider, qp.a_2<DeviceIdSource> sourceProvider, qp.a_2<IdProvider> idProviderProvider, qp.a_2<i0_2> dispatcherProvider) {
        this.storeProvider = storeProvider;
        this.sourceProvider = sourceProvider;
        this.idProviderProvider = idProviderProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static DeviceSessionFactory create(qp.a_2<DeviceIdStore> storeProvider, qp.a_2<DeviceIdSource> sourceProvider, qp.a_2<IdProvider> idProviderProvider, qp.a_2<i0_2> dispatcherProvider) {
        return new DeviceSessionFactory(storeProvider, sourceProvider, idProviderProvider, dispatcherProvider);
    }

    public static DeviceIdRepositoryImpl newInstance(DeviceIdStore deviceIdStore, DeviceIdSource deviceIdSource, IdProvider idProvider, i0_2 coroutineDispatcher) {
        return new DeviceIdRepositoryImpl(deviceIdStore, deviceIdSource, idProvider, coroutineDispatcher);
    }

    @Override // qp.a_2
    public DeviceIdRepositoryImpl get() {
        // All four providers are read on every call, so each repository gets their current values.
        return newInstance((DeviceIdStore) this.storeProvider.get(), (DeviceIdSource) this.sourceProvider.get(), (IdProvider) this.idProviderProvider.get(), (i0_2) this.dispatcherProvider.get());
    }
}
