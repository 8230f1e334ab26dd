/*
 * Supplies a WeatherViewDataMapper for Dagger by resolving five providers and passing their values
 * to AppModuleFactory.Companion.provideWeatherViewDataMapper, rejecting a null result. It takes
 * the same five dependency types in the same order as WeatherForecastMapperFactory but calls a
 * different companion method. The two factories can therefore yield mappers built by different
 * code.
 */
package app.injection.factories;

import app.location2.ResourceProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import eu.eldenia.app.feature.weather.ForecastTextProvider;
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter;
import eu.eldenia.app.feature.weather.WeatherViewDataMapper;
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherViewDataMapperFactory implements Factory<WeatherViewDataMapper> {
  /**
   * Fields source and source2 sit first and last. get() reads all five in declaration order, the
   * dispatcher first and the resource provider last.
   */
  public final Provider<CoroutineDispatcher> source;

  public final Provider<ForecastTextProvider> forecastTextProvider;

  public final Provider<WeatherDateAndTimeFormatter> weatherDateAndTimeFormatter;

  public final Provider<UserWeatherPreferenceRepository> userWeatherPreferenceRepository;

  public final Provider<ResourceProvider> source2;

  public WeatherViewDataMapperFactory(Provider<CoroutineDispatcher> source,
      Provider<ForecastTextProvider> forecastTextProvider,
      Provider<WeatherDateAndTimeFormatter> weatherDateAndTimeFormatter,
      Provider<UserWeatherPreferenceRepository> userWeatherPreferenceRepository,
      Provider<ResourceProvider> source2) {
    this.source = source;
    this.forecastTextProvider = forecastTextProvider;
    this.weatherDateAndTimeFormatter = weatherDateAndTimeFormatter;
    this.userWeatherPreferenceRepository = userWeatherPreferenceRepository;
    this.source2 = source2;
  }

  @Override
  public WeatherViewDataMapper get() {
    // Resolves the five providers left to right. An exception from one leaves the later providers
    // uncalled and no mapper is built, and each call reaches the companion again.
    return provideWeatherViewDataMapper(source.get(), forecastTextProvider.get(), weatherDateAndTimeFormatter.get(), userWeatherPreferenceRepository.get(), source2.get());
  }

  public static WeatherViewDataMapperFactory create(Provider<CoroutineDispatcher> source,
      Provider<ForecastTextProvider> forecastTextProvider,
      Provider<WeatherDateAndTimeFormatter> weatherDateAndTimeFormatter,
      Provider<UserWeatherPreferenceRepository> userWeatherPreferenceRepository,
      Provider<ResourceProvider> source2) {
    return new WeatherViewDataMapperFactory(source, forecastTextProvider, weatherDateAndTimeFormatter, userWeatherPreferenceRepository, source2);
  }

  /**
   * Static entry point that takes ready values instead of providers. get() routes through it, so
   * both paths share the same null check.
   */
  public static WeatherViewDataMapper provideWeatherViewDataMapper(CoroutineDispatcher source,
      ForecastTextProvider forecastTextProvider,
      WeatherDateAndTimeFormatter weatherDateAndTimeFormatter,
      UserWeatherPreferenceRepository userWeatherPreferenceRepository, ResourceProvider source2) {
    // checkNotNullFromProvides throws a NullPointerException if provideWeatherViewDataMapper
    // returns null and otherwise hands the mapper back as it is.
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideWeatherViewDataMapper(source, forecastTextProvider, weatherDateAndTimeFormatter, userWeatherPreferenceRepository, source2));
  }
}
