/*
 * Dagger factory that wraps a DistanceFormatter in a new LocationDistanceProvider. get fetches the
 * formatter from its provider on each call, so the provider decides whether the formatter is
 * shared.
 */
package app.location2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceFactory implements Factory {
    public final Provider provider;

    @Override
    public final LocationDistanceProvider get() {
        return provideInstance((DistanceFormatter) this.provider.get());
    }

    public static DistanceFactory create(Provider provider) {
        return new DistanceFactory(provider);
    }

    public static LocationDistanceProvider provideInstance(DistanceFormatter distanceFormatter) {
        return new LocationDistanceProvider(distanceFormatter);
    }

    public DistanceFactory(Provider provider) {
        this.provider = provider;
    }
}
