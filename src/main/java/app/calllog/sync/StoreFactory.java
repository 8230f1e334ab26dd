package app.calllog.sync;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network3.LocationsApi;

import maintenance.NetworkAvailabilityTracker;

/**
 * dataProvider must supply the CoroutineDispatcher passed as coroutineDispatcher, sourceProvider the LocationsApi
 * and storeProvider the NetworkAvailabilityTracker.
 */
public final class StoreFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dataProvider;
    public final javax.inject.Provider sourceProvider;
    public final javax.inject.Provider storeProvider;

    public StoreFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.dataProvider = provider;
        this.sourceProvider = provider2;
        this.storeProvider = provider3;
    }

    public static StoreFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new StoreFactory(provider, provider2, provider3);
    }

    public static ApiSync provideInstance(CoroutineDispatcher coroutineDispatcher, LocationsApi locationsApi, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ApiSync(coroutineDispatcher, locationsApi, networkAvailabilityTracker);
    }

    @Override
    public ApiSync get() {
        // Creates a new ApiSync on every get(), and casts from wrongly bound providers fail here.
        return provideInstance((CoroutineDispatcher) this.dataProvider.get(), (LocationsApi) this.sourceProvider.get(), (NetworkAvailabilityTracker) this.storeProvider.get());
    }
}
