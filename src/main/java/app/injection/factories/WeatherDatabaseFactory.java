package app.injection.factories;

import android.content.Context;

import eu.eldenia.app.feature.weather.database.WeatherDatabase;
import qp.a_2;
import w7.d_2;
import w7.g_2;

/**
 * Nothing is cached here: each get() takes whatever Context contextSource returns and calls
 * provideWeatherDatabase again.
 */
public final class WeatherDatabaseFactory implements d_2<WeatherDatabase> {
  public final a_2<Context> contextSource;

  public WeatherDatabaseFactory(a_2<Context> contextSource) {
    this.contextSource = contextSource;
  }

  @Override
  public WeatherDatabase get() {
    return provideWeatherDatabase(contextSource.get());
  }

  public static WeatherDatabaseFactory create(a_2<Context> contextSource) {
    return new WeatherDatabaseFactory(contextSource);
  }

  public static WeatherDatabase provideWeatherDatabase(Context contextSource) {
    return g_2.d(AppModuleFactory.Companion.provideWeatherDatabase(contextSource));
  }
}
