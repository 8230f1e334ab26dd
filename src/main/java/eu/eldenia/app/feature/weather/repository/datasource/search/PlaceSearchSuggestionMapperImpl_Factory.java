/*
 * Builds PlaceSearchSuggestionMapperImpl objects for Dagger. The factory stores a
 * RemotePlaceMapper provider, and each get() resolves it and passes the result to newInstance,
 * which calls the constructor.
 */
package eu.eldenia.app.feature.weather.repository.datasource.search;

import eu.eldenia.app.feature.weather.repository.datasource.places.remote.RemotePlaceMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlaceSearchSuggestionMapperImpl_Factory implements Factory<PlaceSearchSuggestionMapperImpl> {
  private final Provider<RemotePlaceMapper> mapperProvider;

  public PlaceSearchSuggestionMapperImpl_Factory(Provider<RemotePlaceMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PlaceSearchSuggestionMapperImpl get() {
    // Because the provider is asked on each call, the mapper's dependency is looked up lazily, at
    // the moment a suggestion mapper is first needed.
    return newInstance(mapperProvider.get());
  }

  public static PlaceSearchSuggestionMapperImpl_Factory create(
      Provider<RemotePlaceMapper> mapperProvider) {
    return new PlaceSearchSuggestionMapperImpl_Factory(mapperProvider);
  }

  public static PlaceSearchSuggestionMapperImpl newInstance(RemotePlaceMapper mapper) {
    return new PlaceSearchSuggestionMapperImpl(mapper);
  }
}
