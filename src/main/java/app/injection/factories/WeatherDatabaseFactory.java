/*
 * Provides the WeatherDatabase for Dagger. get() resolves the Context provider and hands the
 * context to AppModuleFactory.Companion.provideWeatherDatabase.
 */
package app.injection.factories;

import android.content.Context;

import eu.eldenia.app.feature.weather.database.WeatherDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherDatabaseFactory implements Factory<WeatherDatabase> {
  public final Provider<Context> contextSource;

  public WeatherDatabaseFactory(Provider<Context> contextSource) {
    this.contextSource = contextSource;
  }

  @Override
  public WeatherDatabase get() {
    return provideWeatherDatabase(contextSource.get());
  }

  public static WeatherDatabaseFactory create(Provider<Context> contextSource) {
    return new WeatherDatabaseFactory(contextSource);
  }

  public static WeatherDatabase provideWeatherDatabase(Context contextSource) {
    // The companion is called again on each get(), so sharing one database depends on the scope
    // placed around this factory. A null result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideWeatherDatabase(contextSource));
  }
}
