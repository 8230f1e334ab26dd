/*
 * Supplies GetWeatherDataInteractorImpl objects built from a PlacesRepository and a
 * WeatherRepository, each drawn from its own Provider. create() stores the two providers. get()
 * reads both and passes them to newInstance, which calls the constructor directly with places
 * first and weather second.
 */
package eu.eldenia.app.feature.weather.interactor;

import eu.eldenia.app.feature.weather.repository.PlacesRepository;
import eu.eldenia.app.feature.weather.repository.WeatherRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetWeatherDataInteractorImpl_Factory implements Factory {
  private final Provider placesRepositoryProvider;

  private final Provider weatherRepositoryProvider;

  public GetWeatherDataInteractorImpl_Factory(
      Provider placesRepositoryProvider,
      Provider weatherRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
  }

  @Override
  public GetWeatherDataInteractorImpl get() {
    // The stored fields are raw Provider values with no type, so a provider given to create() in
    // the wrong slot is only caught as a ClassCastException at one of these casts.
    return newInstance((PlacesRepository) placesRepositoryProvider.get(),
        (WeatherRepository) weatherRepositoryProvider.get());
  }

  public static GetWeatherDataInteractorImpl_Factory create(Provider placesRepositoryProvider,
      Provider weatherRepositoryProvider) {
    return new GetWeatherDataInteractorImpl_Factory(placesRepositoryProvider, weatherRepositoryProvider);
  }

  public static GetWeatherDataInteractorImpl newInstance(PlacesRepository placesRepository,
      WeatherRepository weatherRepository) {
    return new GetWeatherDataInteractorImpl(placesRepository, weatherRepository);
  }
}
