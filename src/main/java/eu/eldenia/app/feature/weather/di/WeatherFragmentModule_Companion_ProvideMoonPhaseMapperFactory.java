/*
 * Supplies a MoonPhaseMapper to Dagger by passing a Context to the module's companion object. Each
 * get() call takes a Context from the provider and hands it to the static provideMoonPhaseMapper.
 * Callers can also use that method directly, without a factory instance.
 */
package eu.eldenia.app.feature.weather.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.weather.forecast.MoonPhaseMapper;

import javax.inject.Provider;

public final class WeatherFragmentModule_Companion_ProvideMoonPhaseMapperFactory implements Factory<MoonPhaseMapper> {
    private final Provider<Context> contextProvider;

    public WeatherFragmentModule_Companion_ProvideMoonPhaseMapperFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public MoonPhaseMapper get() {
        return provideMoonPhaseMapper(this.contextProvider.get());
    }

    public static WeatherFragmentModule_Companion_ProvideMoonPhaseMapperFactory create(Provider<Context> provider) {
        return new WeatherFragmentModule_Companion_ProvideMoonPhaseMapperFactory(provider);
    }

    public static MoonPhaseMapper provideMoonPhaseMapper(Context context) {
        // checkNotNullFromProvides throws if the module method returns null, so a null mapper
        // never reaches the graph.
        return Preconditions.checkNotNullFromProvides(WeatherFragmentModule.Companion.provideMoonPhaseMapper(context));
    }
}
