/*
 * Supplies CouchbasePlacesDataSource objects through Dagger's Factory interface. A provider of
 * MarkRepository2 and one of CouchbasePlaceMapper are stored when the factory is made. Each get()
 * takes one value from each and hands both to newInstance, which calls the data source
 * constructor. The static create and newInstance methods let wiring code build the factory, or the
 * data source itself, without an existing factory object.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.couchbase;

import persistence.marks.MarkRepository2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CouchbasePlacesDataSource_Factory implements Factory<CouchbasePlacesDataSource> {
  private final Provider<MarkRepository2> dataSourceProvider;

  private final Provider<CouchbasePlaceMapper> mapperProvider;

  public CouchbasePlacesDataSource_Factory(
      Provider<MarkRepository2> dataSourceProvider, Provider<CouchbasePlaceMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CouchbasePlacesDataSource get() {
    // The repository is requested before the mapper, so any work either provider does inside get()
    // happens in that order.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static CouchbasePlacesDataSource_Factory create(
      Provider<MarkRepository2> dataSourceProvider, Provider<CouchbasePlaceMapper> mapperProvider) {
    return new CouchbasePlacesDataSource_Factory(dataSourceProvider, mapperProvider);
  }

  public static CouchbasePlacesDataSource newInstance(
      MarkRepository2 dataSource, CouchbasePlaceMapper mapper) {
    return new CouchbasePlacesDataSource(dataSource, mapper);
  }
}
