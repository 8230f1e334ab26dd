package eu.eldenia.app.feature.weather.repository.datasource.places.cache;

import eu.eldenia.app.feature.weather.database.WeatherDatabase;

import qp.a_2;

import w7.d_2;

public final class CachePlacesDataSource_Factory implements d_2 {
  private final a_2 databaseProvider;

  private final a_2 mapperProvider;

  public CachePlacesDataSource_Factory(a_2 databaseProvider,
      a_2 mapperProvider) {
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Each call builds a new data source over whatever database the provider yields. The mapper
   * provider must supply a CachePlaceMapper or the cast throws.
   */
  @Override
  public CachePlacesDataSource get() {
    return newInstance((WeatherDatabase) databaseProvider.get(), (CachePlaceMapper) mapperProvider.get());
  }

  public static CachePlacesDataSource_Factory create(a_2 databaseProvider,
      a_2 mapperProvider) {
    return new CachePlacesDataSource_Factory(databaseProvider, mapperProvider);
  }

  public static CachePlacesDataSource newInstance(WeatherDatabase database,
      CachePlaceMapper mapper) {
    return new CachePlacesDataSource(database, mapper);
  }
}
