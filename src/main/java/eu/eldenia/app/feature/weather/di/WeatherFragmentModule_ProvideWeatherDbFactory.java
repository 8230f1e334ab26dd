/*
 * Supplies a WeatherDatabase to Dagger by passing a Context to the module's companion object. Each
 * get() call takes a Context and calls the module method again. Any reuse of one database instance
 * has to come from scoping around this factory.
 */
package eu.eldenia.app.feature.weather.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.weather.database.WeatherDatabase;

import javax.inject.Provider;

public final class WeatherFragmentModule_ProvideWeatherDbFactory implements Factory<WeatherDatabase> {
    private final Provider<Context> contextProvider;

    public WeatherFragmentModule_ProvideWeatherDbFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public WeatherDatabase get() {
        return provideWeatherDb(this.contextProvider.get());
    }

    public static WeatherFragmentModule_ProvideWeatherDbFactory create(Provider<Context> provider) {
        return new WeatherFragmentModule_ProvideWeatherDbFactory(provider);
    }

    public static WeatherDatabase provideWeatherDb(Context context) {
        // A null database from the module makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(WeatherFragmentModule.Companion.provideWeatherDb(context));
    }
}
