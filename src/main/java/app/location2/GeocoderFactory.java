/*
 * Dagger factory that builds a new PlayServicesChecker from a Context. get resolves the Context
 * from its provider and passes it to the static provideInstance, returning a fresh checker on each
 * call.
 */
package app.location2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocoderFactory implements Factory {
    public final Provider provider;

    @Override
    public final PlayServicesChecker get() {
        return provideInstance((Context) this.provider.get());
    }

    public static GeocoderFactory create(Provider provider) {
        return new GeocoderFactory(provider);
    }

    public static PlayServicesChecker provideInstance(Context context) {
        return new PlayServicesChecker(context);
    }

    public GeocoderFactory(Provider provider) {
        this.provider = provider;
    }
}
