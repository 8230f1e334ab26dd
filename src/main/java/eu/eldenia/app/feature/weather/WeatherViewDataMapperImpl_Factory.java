/*
 * Supplies WeatherViewDataMapperImpl objects to Dagger from six providers: a coroutine dispatcher,
 * a forecast text provider, a moon phase mapper, a weather date and time formatter, a user weather
 * preference repository and a resource provider. create and the constructor only store the
 * providers, and nothing is resolved until get runs. get asks each provider once and passes the
 * six values, in that fixed order, to newInstance.
 */
package eu.eldenia.app.feature.weather;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.weather.forecast.MoonPhaseMapper;
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WeatherViewDataMapperImpl_Factory implements Factory<WeatherViewDataMapperImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Typed by the ForecastTextProvider interface rather than a concrete class, so whatever binding
   * the graph holds for that interface is used.
   */
  private final Provider<ForecastTextProvider> textProvider;

  private final Provider<MoonPhaseMapper> moonPhaseMapperProvider;

  private final Provider<WeatherDateAndTimeFormatter> timeFormatterProvider;

  private final Provider<UserWeatherPreferenceRepository> preferencesProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public WeatherViewDataMapperImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ForecastTextProvider> textProvider,
      Provider<MoonPhaseMapper> moonPhaseMapperProvider,
      Provider<WeatherDateAndTimeFormatter> timeFormatterProvider,
      Provider<UserWeatherPreferenceRepository> preferencesProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.textProvider = textProvider;
    this.moonPhaseMapperProvider = moonPhaseMapperProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WeatherViewDataMapperImpl get() {
    // Providers are resolved left to right in argument order, so any side effects of their get
    // calls happen in that order too; no value is cached between calls.
    return newInstance(dispatcherProvider.get(), textProvider.get(), moonPhaseMapperProvider.get(), timeFormatterProvider.get(), preferencesProvider.get(), resourceProvider.get());
  }

  public static WeatherViewDataMapperImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ForecastTextProvider> textProvider,
      Provider<MoonPhaseMapper> moonPhaseMapperProvider,
      Provider<WeatherDateAndTimeFormatter> timeFormatterProvider,
      Provider<UserWeatherPreferenceRepository> preferencesProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new WeatherViewDataMapperImpl_Factory(dispatcherProvider, textProvider, moonPhaseMapperProvider, timeFormatterProvider, preferencesProvider, resourceProvider);
  }

  /**
   * Lets callers that already hold all six dependencies build a mapper without going through
   * providers; the arguments go to the constructor in the same order they are received.
   */
  public static WeatherViewDataMapperImpl newInstance(CoroutineDispatcher dispatcher,
      ForecastTextProvider textProvider, MoonPhaseMapper moonPhaseMapper,
      WeatherDateAndTimeFormatter timeFormatter, UserWeatherPreferenceRepository preferences,
      ResourceProvider resourceProvider) {
    return new WeatherViewDataMapperImpl(dispatcher, textProvider, moonPhaseMapper, timeFormatter, preferences, resourceProvider);
  }
}
