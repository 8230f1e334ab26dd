/*
 * Supplies ApiSync for Dagger. Each get() pulls a CoroutineDispatcher, a LocationsApi and a
 * NetworkAvailabilityTracker from the three stored providers, in that order, and passes them to
 * provideInstance, which constructs a new ApiSync per call. create() is only a static wrapper
 * around the constructor.
 */
package app.calllog.sync;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network3.LocationsApi;

import maintenance.NetworkAvailabilityTracker;

/**
 * dispatcherProvider must supply the CoroutineDispatcher passed as coroutineDispatcher,
 * apiProvider the LocationsApi and networkAvailabilityTrackerProvider the NetworkAvailabilityTracker.
 */
public final class StoreFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider apiProvider;
    public final javax.inject.Provider networkAvailabilityTrackerProvider;

    public StoreFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.dispatcherProvider = provider;
        this.apiProvider = provider2;
        this.networkAvailabilityTrackerProvider = provider3;
    }

    public static StoreFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new StoreFactory(provider, provider2, provider3);
    }

    public static ApiSync provideInstance(CoroutineDispatcher coroutineDispatcher, LocationsApi locationsApi, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ApiSync(coroutineDispatcher, locationsApi, networkAvailabilityTracker);
    }

    @Override
    public ApiSync get() {
        // A provider that returns the wrong type throws ClassCastException here, when the instance
        // is resolved, rather than when the factory is built.
        return provideInstance((CoroutineDispatcher) this.dispatcherProvider.get(), (LocationsApi) this.apiProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
