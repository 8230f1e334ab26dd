package app.location5;

import android.content.Context;

import app.location2.DeviceCapabilities;
import app.location2.PlayServicesChecker;

/**
 * Builds a new LocationService on every get() and keeps no instance between calls.
 */
public final class LocationServiceFactory implements w7.d_2 {

    public final qp.a_2 contextProvider;
    public final qp.a_2 settingsProvider;
    public final qp.a_2 storeProvider;

    public LocationServiceFactory(qp.a_2 provider, qp.a_2 provider2, qp.a_2 provider3) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.storeProvider = provider3;
    }

    public static LocationServiceFactory create(qp.a_2 provider, qp.a_2 provider2, qp.a_2 provider3) {
        return new LocationServiceFactory(provider, provider2, provider3);
    }

    /**
     * This is static so callers that already hold the three dependencies can build the service
     * without providers.
     */
    public static LocationService provideInstance(Context context, DeviceCapabilities deviceCapabilities, PlayServicesChecker playServicesChecker) {
        return new LocationService(context, deviceCapabilities, playServicesChecker);
    }

    @Override
    public LocationService get() {
        // Despite their field names, settingsProvider must yield DeviceCapabilities and
        // storeProvider a PlayServicesChecker, or the cast throws ClassCastException here.
        return provideInstance((Context) this.contextProvider.get(), (DeviceCapabilities) this.settingsProvider.get(), (PlayServicesChecker) this.storeProvider.get());
    }
}
