/*
 * Supplies SharedWeatherViewModel objects to Dagger, each constructed with a PlacesRepository
 * taken from the stored provider. create wraps the provider, and get resolves it once per call
 * before delegating to newInstance.
 */
package eu.eldenia.app.feature.weather;

import eu.eldenia.app.feature.weather.repository.PlacesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedWeatherViewModel_Factory implements Factory<SharedWeatherViewModel> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  public SharedWeatherViewModel_Factory(Provider<PlacesRepository> placesRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public SharedWeatherViewModel get() {
    // Whether two view models share a repository depends on how the provider is scoped, not on
    // this class.
    return newInstance(placesRepositoryProvider.get());
  }

  public static SharedWeatherViewModel_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new SharedWeatherViewModel_Factory(placesRepositoryProvider);
  }

  public static SharedWeatherViewModel newInstance(PlacesRepository placesRepository) {
    return new SharedWeatherViewModel(placesRepository);
  }
}
