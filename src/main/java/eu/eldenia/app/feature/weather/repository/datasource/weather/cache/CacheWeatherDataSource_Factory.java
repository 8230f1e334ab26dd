/*
 * Builds CacheWeatherDataSource objects for Dagger. The factory stores a WeatherDatabase provider
 * and a WeatherEntityMapper provider. Each get() resolves both, database first, and passes them to
 * newInstance, which calls the data source constructor. The static create method wraps two
 * providers in a new factory.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.cache;

import eu.eldenia.app.feature.weather.database.WeatherDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheWeatherDataSource_Factory implements Factory<CacheWeatherDataSource> {
  private final Provider<WeatherDatabase> databaseProvider;

  private final Provider<WeatherEntityMapper> mapperProvider;

  public CacheWeatherDataSource_Factory(
      Provider<WeatherDatabase> databaseProvider, Provider<WeatherEntityMapper> mapperProvider) {
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CacheWeatherDataSource get() {
    // Each call makes a new data source, but all of them reach the same database object if its
    // provider hands out a single instance.
    return newInstance(databaseProvider.get(), mapperProvider.get());
  }

  public static CacheWeatherDataSource_Factory create(
      Provider<WeatherDatabase> databaseProvider, Provider<WeatherEntityMapper> mapperProvider) {
    return new CacheWeatherDataSource_Factory(databaseProvider, mapperProvider);
  }

  public static CacheWeatherDataSource newInstance(
      WeatherDatabase database, WeatherEntityMapper mapper) {
    return new CacheWeatherDataSource(database, mapper);
  }
}
