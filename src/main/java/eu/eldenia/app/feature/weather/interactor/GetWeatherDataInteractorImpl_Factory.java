package eu.eldenia.app.feature.weather.interactor;

import eu.eldenia.app.feature.weather.repository.PlacesRepository;
import eu.eldenia.app.feature.weather.repository.WeatherRepository;

import qp.a_2;

import w7.d_2;

public final class GetWeatherDataInteractorImpl_Factory implements d_2 {
  private final a_2 placesRepositoryProvider;

  private final a_2 weatherRepositoryProvider;

  public GetWeatherDataInteractorImpl_Factory(
      a_2 placesRepositoryProvider,
      a_2 weatherRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
  }

  /**
   * Each call reads both providers again and builds a new interactor. A provider that yields
   * another type fails here with a ClassCastException.
   */
  @Override
  public GetWeatherDataInteractorImpl get() {
    return newInstance((PlacesRepository) placesRepositoryProvider.get(),
        (WeatherRepository) weatherRepositoryProvider.get());
  }

  public static GetWeatherDataInteractorImpl_Factory create(a_2 placesRepositoryProvider,
      a_2 weatherRepositoryProvider) {
    return new GetWeatherDataInteractorImpl_Factory(placesRepositoryProvider, weatherRepositoryProvider);
  }

  /**
   * For callers that already hold both repositories. Argument order must match the constructor's.
   */
  public static GetWeatherDataInteractorImpl newInstance(PlacesRepository placesRepository,
      WeatherRepository weatherRepository) {
    return new GetWeatherDataInteractorImpl(placesRepository, weatherRepository);
  }
}
