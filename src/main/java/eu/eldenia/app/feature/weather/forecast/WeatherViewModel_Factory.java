/*
 * Assembles a WeatherViewModel for Dagger from six dependencies. get() resolves the weather
 * repository, places repository, mapper, time, text and network-tracker providers in order and
 * hands them to the constructor through newInstance. No instance is cached, so each get() call
 * produces a separate view model, and create offers a static way to build the factory itself.
 */
package eu.eldenia.app.feature.weather.forecast;

import eu.eldenia.app.feature.weather.CurrentTimeProvider;
import eu.eldenia.app.feature.weather.WeatherTextProvider;
import eu.eldenia.app.feature.weather.WeatherViewDataMapper;
import eu.eldenia.app.feature.weather.repository.PlacesRepository;
import eu.eldenia.app.feature.weather.repository.WeatherRepository;

import maintenance.NetworkAvailabilityTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<WeatherViewDataMapper> mapperProvider;

  /**
   * Holds a Provider of CurrentTimeProvider; the field name reuses the dependency's type name.
   */
  private final Provider<CurrentTimeProvider> currentTimeProvider;

  /**
   * Supplies a WeatherTextProvider, unlike the ForecastTextProvider that the mapper factory
   * receives under the same field name.
   */
  private final Provider<WeatherTextProvider> textProvider;

  private final Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public WeatherViewModel_Factory(Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<WeatherViewDataMapper> mapperProvider,
      Provider<CurrentTimeProvider> currentTimeProvider,
      Provider<WeatherTextProvider> textProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.textProvider = textProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  @Override
  public WeatherViewModel get() {
    // The argument order must follow WeatherViewModel's constructor; all six types differ, so a
    // swapped pair fails to compile instead of miswiring dependencies.
    return newInstance(weatherRepositoryProvider.get(), placesRepositoryProvider.get(), mapperProvider.get(), currentTimeProvider.get(), textProvider.get(), networkAvailabilityTrackerProvider.get());
  }

  public static WeatherViewModel_Factory create(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<WeatherViewDataMapper> mapperProvider,
      Provider<CurrentTimeProvider> currentTimeProvider,
      Provider<WeatherTextProvider> textProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new WeatherViewModel_Factory(weatherRepositoryProvider, placesRepositoryProvider, mapperProvider, currentTimeProvider, textProvider, networkAvailabilityTrackerProvider);
  }

  public static WeatherViewModel newInstance(WeatherRepository weatherRepository,
      PlacesRepository placesRepository, WeatherViewDataMapper mapper,
      CurrentTimeProvider currentTimeProvider, WeatherTextProvider textProvider,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    // Calls the constructor directly, so callers can supply the dependencies themselves without
    // going through providers.
    return new WeatherViewModel(weatherRepository, placesRepository, mapper, currentTimeProvider, textProvider, networkAvailabilityTracker);
  }
}
