/*
 * Supplies a WeatherViewDataMapper for Dagger from five dependencies: a coroutine dispatcher,
 * forecast text provider, date and time formatter, weather preference repository and resource
 * provider. get() resolves them left to right and passes them to
 * AppModuleFactory.Companion.provideWeatherForecastMapper. WeatherViewDataMapperFactory produces
 * the same type through a different companion method.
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

public final class WeatherForecastMapperFactory implements Factory<WeatherViewDataMapper> {
  /**
   * The dispatcher comes first. All five provider types differ, so a swap in the argument lists
   * fails to compile rather than miswiring.
   */
  public final Provider<CoroutineDispatcher> source1;

  public final Provider<ForecastTextProvider> source2;

  public final Provider<WeatherDateAndTimeFormatter> source3;

  public final Provider<UserWeatherPreferenceRepository> source4;

  public final Provider<ResourceProvider> source5;

  public WeatherForecastMapperFactory(Provider<CoroutineDispatcher> source1,
      Provider<ForecastTextProvider> source2,
      Provider<WeatherDateAndTimeFormatter> source3,
      Provider<UserWeatherPreferenceRepository> source4,
      Provider<ResourceProvider> source5) {
    this.source1 = source1;
    this.source2 = source2;
    this.source3 = source3;
    this.source4 = source4;
    this.source5 = source5;
  }

  @Override
  public WeatherViewDataMapper get() {
    // No provider is called before this point, and each call asks the companion for a new mapper.
    return provideWeatherForecastMapper(source1.get(), source2.get(), source3.get(), source4.get(), source5.get());
  }

  public static WeatherForecastMapperFactory create(Provider<CoroutineDispatcher> source1,
      Provider<ForecastTextProvider> source2,
      Provider<WeatherDateAndTimeFormatter> source3,
      Provider<UserWeatherPreferenceRepository> source4,
      Provider<ResourceProvider> source5) {
    return new WeatherForecastMapperFactory(source1, source2, source3, source4, source5);
  }

  public static WeatherViewDataMapper provideWeatherForecastMapper(CoroutineDispatcher source1,
      ForecastTextProvider source2, WeatherDateAndTimeFormatter source3,
      UserWeatherPreferenceRepository source4, ResourceProvider source5) {
    // A null mapper from the companion raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideWeatherForecastMapper(source1, source2, source3, source4, source5));
  }
}
