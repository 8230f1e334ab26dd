/*
 * Assembles a DeviceIdRepositoryImpl from four dependencies: a DeviceIdStore, a DeviceIdSource, an
 * IdProvider and a CoroutineDispatcher. Each get call asks all four providers once, in that order,
 * and passes the values to newInstance. newInstance then hands them to the constructor.
 */
package app.device4;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceSessionFactory implements dagger.internal.Factory<DeviceIdRepositoryImpl> {
    public final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;
    public final javax.inject.Provider<IdProvider> idProviderProvider;
    public final javax.inject.Provider<DeviceIdSource> sourceProvider;
    public final javax.inject.Provider<DeviceIdStore> storeProvider;

    /**
     * The parameter order is store, source, id provider, dispatcher. create, newInstance and get
     * repeat that order. Adding or moving a dependency means changing all four in step with the
     * DeviceIdRepositoryImpl constructor.
     */
    public DeviceSessionFactory(javax.inject.Provider<DeviceIdStore> storeProvider, javax.inject.Provider<DeviceIdSource> sourceProvider, javax.inject.Provider<IdProvider> idProviderProvider, javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
        this.storeProvider = storeProvider;
        this.sourceProvider = sourceProvider;
        this.idProviderProvider = idProviderProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static DeviceSessionFactory create(javax.inject.Provider<DeviceIdStore> storeProvider, javax.inject.Provider<DeviceIdSource> sourceProvider, javax.inject.Provider<IdProvider> idProviderProvider, javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
        return new DeviceSessionFactory(storeProvider, sourceProvider, idProviderProvider, dispatcherProvider);
    }

    public static DeviceIdRepositoryImpl newInstance(DeviceIdStore deviceIdStore, DeviceIdSource deviceIdSource, IdProvider idProvider, CoroutineDispatcher coroutineDispatcher) {
        return new DeviceIdRepositoryImpl(deviceIdStore, deviceIdSource, idProvider, coroutineDispatcher);
    }

    @Override // javax.inject.Provider
    public DeviceIdRepositoryImpl get() {
        // One get call makes four provider calls and one constructor call. Whether the store or
        // dispatcher are shared between repositories is decided by the providers, not by this
        // factory.
        return newInstance(this.storeProvider.get(), this.sourceProvider.get(), this.idProviderProvider.get(), this.dispatcherProvider.get());
    }
}
