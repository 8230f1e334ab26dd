/*
 * Builds a PlacesViewModel from a PlacesRepository and a PlacesViewDataMapper, each supplied by a
 * stored Provider. get() resolves both providers on every call and delegates to newInstance, which
 * uses new, so each call yields a separate view model object.
 */
package eu.eldenia.app.feature.weather.places;

import eu.eldenia.app.feature.weather.repository.PlacesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlacesViewModel_Factory implements Factory {
  private final Provider placesRepositoryProvider;

  private final Provider placesMapperProvider;

  public PlacesViewModel_Factory(Provider placesRepositoryProvider,
      Provider placesMapperProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.placesMapperProvider = placesMapperProvider;
  }

  @Override
  public PlacesViewModel get() {
    // Both providers are read and cast before the constructor runs, so a failure in either
    // surfaces before any PlacesViewModel exists.
    return newInstance((PlacesRepository) placesRepositoryProvider.get(),
        (PlacesViewDataMapper) placesMapperProvider.get());
  }

  public static PlacesViewModel_Factory create(Provider placesRepositoryProvider,
      Provider placesMapperProvider) {
    return new PlacesViewModel_Factory(placesRepositoryProvider, placesMapperProvider);
  }

  public static PlacesViewModel newInstance(PlacesRepository placesRepository,
      PlacesViewDataMapper placesMapper) {
    return new PlacesViewModel(placesRepository, placesMapper);
  }
}
