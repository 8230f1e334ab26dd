/*
 * Supplies RemotePlacesDataSource objects through Dagger's Factory interface. A PlacesApi provider
 * and a RemotePlaceMapper provider are kept, and each get() resolves both and passes them to
 * newInstance, which calls the data source constructor.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.remote;

import eu.eldenia.app.api.places.PlacesApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemotePlacesDataSource_Factory implements Factory<RemotePlacesDataSource> {
  private final Provider<PlacesApi> apiProvider;

  private final Provider<RemotePlaceMapper> mapperProvider;

  public RemotePlacesDataSource_Factory(
      Provider<PlacesApi> apiProvider, Provider<RemotePlaceMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RemotePlacesDataSource get() {
    // Every call builds a fresh data source, though the api and mapper it receives may be shared
    // if their providers return the same objects.
    return newInstance(apiProvider.get(), mapperProvider.get());
  }

  public static RemotePlacesDataSource_Factory create(
      Provider<PlacesApi> apiProvider, Provider<RemotePlaceMapper> mapperProvider) {
    return new RemotePlacesDataSource_Factory(apiProvider, mapperProvider);
  }

  public static RemotePlacesDataSource newInstance(PlacesApi api, RemotePlaceMapper mapper) {
    return new RemotePlacesDataSource(api, mapper);
  }
}
