package app.calllog.sync;

import bt.i0_2;

import app.network3.LocationsApi;

import maintenance.NetworkAvailabilityTracker;

/**
 * dataProvider must supply the i0_2 passed as coroutineDispatcher, sourceProvider the LocationsApi
 * and storeProvider the NetworkAvailabilityTracker.
 */
public final class StoreFactory implements w7.d_2 {
    public final qp.a_2 dataProvider;
    public final qp.a_2 sourceProvider;
    public final qp.a_2 storeProvider;

    public StoreFactory(qp.a_2 provider, qp.a_2 provider2, qp.a_2 provider3) {
        this.dataProvider = provider;
        this.sourceProvider = provider2;
        this.storeProvider = provider3;
    }

    public static StoreFactory create(qp.a_2 provider, qp.a_2 provider2, qp.a_2 provider3) {
        return new StoreFactory(provider, provider2, provider3);
    }

    public static ApiSync provideInstance(i0_2 coroutineDispatcher, LocationsApi locationsApi, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ApiSync(coroutineDispatcher, locationsApi, networkAvailabilityTracker);
    }

    @Override
    public ApiSync get() {
        // Creates a new ApiSync on every get(), and casts from wrongly bound providers fail here.
        return provideInstance((i0_2) this.dataProvider.get(), (LocationsApi) this.sourceProvider.get(), (NetworkAvailabilityTracker) this.storeProvider.get());
    }
}
