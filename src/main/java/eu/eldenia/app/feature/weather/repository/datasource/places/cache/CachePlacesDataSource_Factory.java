/*
 * Builds a CachePlacesDataSource from a WeatherDatabase and a CachePlaceMapper supplied by
 * providers. get() reads both each time and delegates to newInstance, which calls the constructor
 * with the database first and the mapper second.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.cache;

import eu.eldenia.app.feature.weather.database.WeatherDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CachePlacesDataSource_Factory implements Factory {
  private final Provider databaseProvider;

  private final Provider mapperProvider;

  public CachePlacesDataSource_Factory(Provider databaseProvider,
      Provider mapperProvider) {
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CachePlacesDataSource get() {
    // The casts are unchecked until this point, so a wrongly typed provider fails with
    // ClassCastException on the first get(), not at construction.
    return newInstance((WeatherDatabase) databaseProvider.get(), (CachePlaceMapper) mapperProvider.get());
  }

  public static CachePlacesDataSource_Factory create(Provider databaseProvider,
      Provider mapperProvider) {
    return new CachePlacesDataSource_Factory(databaseProvider, mapperProvider);
  }

  public static CachePlacesDataSource newInstance(WeatherDatabase database,
      CachePlaceMapper mapper) {
    return new CachePlacesDataSource(database, mapper);
  }
}
