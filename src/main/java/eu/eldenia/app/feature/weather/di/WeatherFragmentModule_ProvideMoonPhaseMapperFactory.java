/*
 * Supplies a MoonPhaseMapper to Dagger through a static method on WeatherFragmentModule itself,
 * not its companion object. Each get() call takes a Context from the provider and runs the module
 * method again. This factory keeps no cached result.
 */
package eu.eldenia.app.feature.weather.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.weather.forecast.MoonPhaseMapper;

import javax.inject.Provider;

public final class WeatherFragmentModule_ProvideMoonPhaseMapperFactory implements Factory<MoonPhaseMapper> {
    private final Provider<Context> contextProvider;

    public WeatherFragmentModule_ProvideMoonPhaseMapperFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public MoonPhaseMapper get() {
        return provideMoonPhaseMapper(this.contextProvider.get());
    }

    public static WeatherFragmentModule_ProvideMoonPhaseMapperFactory create(Provider<Context> provider) {
        return new WeatherFragmentModule_ProvideMoonPhaseMapperFactory(provider);
    }

    public static MoonPhaseMapper provideMoonPhaseMapper(Context context) {
        // A null result from the module method makes checkNotNullFromProvides throw instead of
        // returning null.
        return Preconditions.checkNotNullFromProvides(WeatherFragmentModule.provideMoonPhaseMapper(context));
    }
}
