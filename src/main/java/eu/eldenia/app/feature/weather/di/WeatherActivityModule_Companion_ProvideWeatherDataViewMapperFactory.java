/*
 * Builds a WeatherViewDataMapper for Dagger from five dependencies. get() resolves each provider
 * in declaration order and passes the values to the companion's provideWeatherDataViewMapper,
 * whose result is null-checked. The static create and provideWeatherDataViewMapper methods let
 * other code obtain the factory or a mapper without calling the constructor or the providers.
 */
package eu.eldenia.app.feature.weather.di;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.weather.ForecastTextProvider;
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter;
import eu.eldenia.app.feature.weather.WeatherViewDataMapper;
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory implements Factory<WeatherViewDataMapper> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Despite the generic name, this field supplies a ForecastTextProvider, which becomes the
   * mapper's second argument.
   */
  private final Provider<ForecastTextProvider> textProvider;

  private final Provider<WeatherDateAndTimeFormatter> timeFormatterProvider;

  private final Provider<UserWeatherPreferenceRepository> preferencesProvider;

  /**
   * Supplies the ResourceProvider used as the mapper's last argument.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ForecastTextProvider> textProvider,
      Provider<WeatherDateAndTimeFormatter> timeFormatterProvider,
      Provider<UserWeatherPreferenceRepository> preferencesProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.textProvider = textProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WeatherViewDataMapper get() {
    // All five providers are resolved before the companion method runs, so a failure in any
    // provider stops creation. The argument order must match provideWeatherDataViewMapper's
    // parameter list, and the five distinct types enforce that at compile time.
    return provideWeatherDataViewMapper(dispatcherProvider.get(), textProvider.get(), timeFormatterProvider.get(), preferencesProvider.get(), resourceProvider.get());
  }

  public static WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ForecastTextProvider> textProvider,
      Provider<WeatherDateAndTimeFormatter> timeFormatterProvider,
      Provider<UserWeatherPreferenceRepository> preferencesProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new WeatherActivityModule_Companion_ProvideWeatherDataViewMapperFactory(dispatcherProvider, textProvider, timeFormatterProvider, preferencesProvider, resourceProvider);
  }

  public static WeatherViewDataMapper provideWeatherDataViewMapper(
      CoroutineDispatcher dispatcher, ForecastTextProvider textProvider,
      WeatherDateAndTimeFormatter timeFormatter, UserWeatherPreferenceRepository preferences,
      ResourceProvider resourceProvider) {
    // checkNotNull makes a null mapper from the companion fail here with a NullPointerException,
    // rather than later inside a consumer.
    return Preconditions.checkNotNull(WeatherActivityModule.Companion.provideWeatherDataViewMapper(dispatcher, textProvider, timeFormatter, preferences, resourceProvider));
  }
}
