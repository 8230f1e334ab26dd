package app.injection.factories;

import app.location2.ResourceProvider;
import bt.i0_2;
import eu.eldenia.app.feature.weather.ForecastTextProvider;
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter;
import eu.eldenia.app.feature.weather.WeatherViewDataMapper;
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository;
import qp.a_2;
import w7.d_2;
import w7.g_2;

/**
 * Yields a WeatherViewDataMapper through provideWeatherViewDataMapper.
 * WeatherForecastMapperFactory yields the same type from the same five input types through a
 * different module method, so edits here do not carry over to it.
 */
public final class WeatherViewDataMapperFactory implements d_2<WeatherViewDataMapper> {
  public final a_2<i0_2> source;

  public final a_2<ForecastTextProvider> forecastTextProvider;

  public final a_2<WeatherDateAndTimeFormatter> weatherDateAndTimeFormatter;

  public final a_2<UserWeatherPreferenceRepository> userWeatherPreferenceRepository;

  /**
   * source2 holds the ResourceProvider and is the last argument; source holds the i0_2 and is the
   * first.
   */
  public final a_2<ResourceProvider> source2;

  public WeatherViewDataMapperFactory(a_2<i0_2> source,
      a_2<ForecastTextProvider> forecastTextProvider,
      a_2<WeatherDateAndTimeFormatter> weatherDateAndTimeFormatter,
      a_2<UserWeatherPreferenceRepository> userWeatherPreferenceRepository,
      a_2<ResourceProvider> source2) {
    this.source = source;
    this.forecastTextProvider = forecastTextProvider;
    this.weatherDateAndTimeFormatter = weatherDateAndTimeFormatter;
    this.userWeatherPreferenceRepository = userWeatherPreferenceRepository;
    this.source2 = source2;
  }

  @Override
  public WeatherViewDataMapper get() {
    // All five sources are resolved again on each call, in the order the module method takes them;
    // nothing is cached between calls.
    return provideWeatherViewDataMapper(source.get(), forecastTextProvider.get(), weatherDateAndTimeFormatter.get(), userWeatherPreferenceRepository.get(), source2.get());
  }

  public static WeatherViewDataMapperFactory create(a_2<i0_2> source,
      a_2<ForecastTextProvider> forecastTextProvider,
      a_2<WeatherDateAndTimeFormatter> weatherDateAndTimeFormatter,
      a_2<UserWeatherPreferenceRepository> userWeatherPreferenceRepository,
      a_2<ResourceProvider> source2) {
    return new WeatherViewDataMapperFactory(source, forecastTextProvider, weatherDateAndTimeFormatter, userWeatherPreferenceRepository, source2);
  }

  public static WeatherViewDataMapper provideWeatherViewDataMapper(i0_2 source,
      ForecastTextProvider forecastTextProvider,
      WeatherDateAndTimeFormatter weatherDateAndTimeFormatter,
      UserWeatherPreferenceRepository userWeatherPreferenceRepository, ResourceProvider source2) {
    return g_2.d(AppModuleFactory.Companion.provideWeatherViewDataMapper(source, forecastTextProvider, weatherDateAndTimeFormatter, userWeatherPreferenceRepository, source2));
  }
}
