package eu.eldenia.app.feature.weather.places;

import eu.eldenia.app.feature.weather.repository.PlacesRepository;

import qp.a_2;

import w7.d_2;

public final class PlacesViewModel_Factory implements d_2 {
  private final a_2 placesRepositoryProvider;

  private final a_2 placesMapperProvider;

  public PlacesViewModel_Factory(a_2 placesRepositoryProvider,
      a_2 placesMapperProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.placesMapperProvider = placesMapperProvider;
  }

  /**
   * Builds a new view model per call. The mapper provider must yield a PlacesViewDataMapper or the
   * cast throws.
   */
  @Override
  public PlacesViewModel get() {
    return newInstance((PlacesRepository) placesRepositoryProvider.get(),
        (PlacesViewDataMapper) placesMapperProvider.get());
  }

  public static PlacesViewModel_Factory create(a_2 placesRepositoryProvider,
      a_2 placesMapperProvider) {
    return new PlacesViewModel_Factory(placesRepositoryProvider, placesMapperProvider);
  }

  /**
   * Parameter order mirrors the constructor. Keep both in step.
   */
  public static PlacesViewModel newInstance(PlacesRepository placesRepository,
      PlacesViewDataMapper placesMapper) {
    return new PlacesViewModel(placesRepository, placesMapper);
  }
}
