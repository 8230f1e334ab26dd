/*
 * Dagger factory for a NetworkAvailabilityTracker, which ExtenderConnectionManager.Companion
 * builds from a Context and a ConnectivityManager. get resolves both providers on each call and
 * forwards the values to provideInstance.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import maintenance.NetworkAvailabilityTracker;

public final class ConnectivityInfoFactory implements Factory {
    public final Provider contextProvider;
    public final Provider connectivityManagerProvider;

    @Override
    public final NetworkAvailabilityTracker get() {
        return provideInstance((Context) this.contextProvider.get(), (ConnectivityManager) this.connectivityManagerProvider.get());
    }

    public static ConnectivityInfoFactory create(Provider provider, Provider provider2) {
        return new ConnectivityInfoFactory(provider, provider2);
    }

    public static NetworkAvailabilityTracker provideInstance(Context context, ConnectivityManager connectivityManager) {
        // checkNotNullFromProvides throws if the companion returns null, so a missing tracker
        // fails here instead of being injected as null.
        return (NetworkAvailabilityTracker) Preconditions.checkNotNullFromProvides(ExtenderConnectionManager.Companion.networkAvailabilityTracker(context, connectivityManager));
    }

    /**
     * The first provider must supply the Context and the second the ConnectivityManager; swapping
     * them breaks the casts in get.
     */
    public ConnectivityInfoFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.connectivityManagerProvider = provider2;
    }
}
