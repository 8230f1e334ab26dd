/*
 * Provides the WeatherDatabase by passing a Context from its provider to the companion's
 * provideWeatherDb. The static helper checks the result for null.
 */
package eu.eldenia.app.feature.weather.di;

import android.content.Context;

import eu.eldenia.app.feature.weather.database.WeatherDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherActivityModule_Companion_ProvideWeatherDbFactory implements Factory<WeatherDatabase> {
  private final Provider<Context> contextProvider;

  public WeatherActivityModule_Companion_ProvideWeatherDbFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherDatabase get() {
    // Nothing is cached here, so each get() calls provideWeatherDb again; whether one database
    // instance is shared depends on scoping outside this class.
    return provideWeatherDb(contextProvider.get());
  }

  public static WeatherActivityModule_Companion_ProvideWeatherDbFactory create(
      Provider<Context> contextProvider) {
    return new WeatherActivityModule_Companion_ProvideWeatherDbFactory(contextProvider);
  }

  public static WeatherDatabase provideWeatherDb(Context context) {
    return Preconditions.checkNotNull(WeatherActivityModule.Companion.provideWeatherDb(context));
  }
}
