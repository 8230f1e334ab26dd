/*
 * Builds a MoonPhaseMapper by calling its constructor directly with a Context from the provider.
 * It does not go through any module method.
 */
package eu.eldenia.app.feature.weather.forecast;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoonPhaseMapper_Factory implements Factory<MoonPhaseMapper> {
    private final Provider<Context> contextProvider;

    public MoonPhaseMapper_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public MoonPhaseMapper get() {
        // A new mapper is built on every call, since nothing here caches it.
        return newInstance(this.contextProvider.get());
    }

    public static MoonPhaseMapper_Factory create(Provider<Context> provider) {
        return new MoonPhaseMapper_Factory(provider);
    }

    public static MoonPhaseMapper newInstance(Context context) {
        return new MoonPhaseMapper(context);
    }
}
