/*
 * Supplies the WeatherDatabase from WeatherFragmentModule.Companion.provideWeatherDb, using a
 * Context taken from the stored provider when get() runs.
 */
package eu.eldenia.app.feature.weather.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.weather.database.WeatherDatabase;

import javax.inject.Provider;

public final class WeatherFragmentModule_Companion_ProvideWeatherDbFactory implements Factory<WeatherDatabase> {
    private final Provider<Context> contextProvider;

    public WeatherFragmentModule_Companion_ProvideWeatherDbFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static WeatherFragmentModule_Companion_ProvideWeatherDbFactory create(Provider<Context> contextProvider) {
        return new WeatherFragmentModule_Companion_ProvideWeatherDbFactory(contextProvider);
    }

    /**
     * A null database from the module makes checkNotNullFromProvides throw here rather than later
     * where the database is injected.
     */
    public static WeatherDatabase provideWeatherDb(Context context) {
        return Preconditions.checkNotNullFromProvides(WeatherFragmentModule.Companion.provideWeatherDb(context));
    }

    @Override
    public WeatherDatabase get() {
        // This class keeps no database between calls; each get() calls provideWeatherDb again.
        return provideWeatherDb(this.contextProvider.get());
    }
}
