/*
 * Supplies LocationService for Dagger, building a new one on each get() from a Context,
 * DeviceCapabilities and PlayServicesChecker resolved from the three stored providers.
 */
package app.location5;

import android.content.Context;

import app.location2.DeviceCapabilities;
import app.location2.PlayServicesChecker;

public final class LocationServiceFactory implements dagger.internal.Factory {

    public final javax.inject.Provider contextProvider;
    /**
     * Despite its name, this provider must yield DeviceCapabilities, the second constructor
     * argument.
     */
    public final javax.inject.Provider settingsProvider;
    /**
     * Despite its name, this provider must yield a PlayServicesChecker; a provider of any other
     * type fails the cast in get().
     */
    public final javax.inject.Provider storeProvider;

    public LocationServiceFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.storeProvider = provider3;
    }

    public static LocationServiceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new LocationServiceFactory(provider, provider2, provider3);
    }

    public static LocationService provideInstance(Context context, DeviceCapabilities deviceCapabilities, PlayServicesChecker playServicesChecker) {
        return new LocationService(context, deviceCapabilities, playServicesChecker);
    }

    @Override
    public LocationService get() {
        return provideInstance((Context) this.contextProvider.get(), (DeviceCapabilities) this.settingsProvider.get(), (PlayServicesChecker) this.storeProvider.get());
    }
}
