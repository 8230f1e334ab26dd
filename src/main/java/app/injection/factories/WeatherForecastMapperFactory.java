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
 * Same input types and output type as WeatherViewDataMapperFactory, but goes through
 * provideWeatherForecastMapper; edits to one do not reach the other.
 */
public final class WeatherForecastMapperFactory implements d_2<WeatherViewDataMapper> {
  public final a_2<i0_2> source1;

  public final a_2<ForecastTextProvider> source2;

  public final a_2<WeatherDateAndTimeFormatter> source3;

  public final a_2<UserWeatherPreferenceRepository> source4;

  public final a_2<ResourceProvider> source5;

  public WeatherForecastMapperFactory(a_2<i0_2> source1,
      a_2<ForecastTextProvider> source2,
      a_2<WeatherDateAndTimeFormatter> source3,
      a_2<UserWeatherPreferenceRepository> source4,
      a_2<ResourceProvider> source5) {
    this.source1 = source1;
    this.source2 = source2;
    this.source3 = source3;
    this.source4 = source4;
    this.source5 = source5;
  }

  @Override
  public WeatherViewDataMapper get() {
    // source1 to source5 are resolved on every call and passed in declaration order; all five
    // types differ, so a swap would not compile.
    return provideWeatherForecastMapper(source1.get(), source2.get(), source3.get(), source4.get(), source5.get());
  }

  public static WeatherForecastMapperFactory create(a_2<i0_2> source1,
      a_2<ForecastTextProvider> source2,
      a_2<WeatherDateAndTimeFormatter> source3,
      a_2<UserWeatherPreferenceRepository> source4,
      a_2<ResourceProvider> source5) {
    return new WeatherForecastMapperFactory(source1, source2, source3, source4, source5);
  }

  public static WeatherViewDataMapper provideWeatherForecastMapper(i0_2 source1,
      ForecastTextProvider source2, WeatherDateAndTimeFormatter source3,
      UserWeatherPreferenceRepository source4, ResourceProvider source5) {
    return g_2.d(AppModuleFactory.Companion.provideWeatherForecastMapper(source1, source2, source3, source4, source5));
  }
}
