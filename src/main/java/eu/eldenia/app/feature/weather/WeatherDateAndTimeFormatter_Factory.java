/*
 * Supplies WeatherDateAndTimeFormatter objects to Dagger by wrapping a DateFormatter2 provider.
 * get asks that provider for a formatter and passes it through newInstance to the one-argument
 * constructor.
 */
package eu.eldenia.app.feature.weather;

import app.location2.DateFormatter2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WeatherDateAndTimeFormatter_Factory implements Factory<WeatherDateAndTimeFormatter> {
  private final Provider<DateFormatter2> timeFormatterProvider;

  public WeatherDateAndTimeFormatter_Factory(Provider<DateFormatter2> timeFormatterProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public WeatherDateAndTimeFormatter get() {
    // Each call builds a new wrapper around whatever DateFormatter2 the provider returns.
    return newInstance(timeFormatterProvider.get());
  }

  public static WeatherDateAndTimeFormatter_Factory create(
      Provider<DateFormatter2> timeFormatterProvider) {
    return new WeatherDateAndTimeFormatter_Factory(timeFormatterProvider);
  }

  public static WeatherDateAndTimeFormatter newInstance(DateFormatter2 timeFormatter) {
    return new WeatherDateAndTimeFormatter(timeFormatter);
  }
}
