/*
 * Supplies a WeatherMoonPhaseMapper for Dagger: get() takes a ResourceProvider from its provider
 * and constructs the mapper through newInstance.
 */
package eu.eldenia.app.feature.weather.forecast;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WeatherMoonPhaseMapper_Factory implements Factory<WeatherMoonPhaseMapper> {
  private final Provider<ResourceProvider> resourceProvider;

  public WeatherMoonPhaseMapper_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WeatherMoonPhaseMapper get() {
    return newInstance(resourceProvider.get());
  }

  public static WeatherMoonPhaseMapper_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new WeatherMoonPhaseMapper_Factory(resourceProvider);
  }

  /**
   * Skips the provider, so callers already holding a ResourceProvider can build a mapper directly;
   * no null check is applied.
   */
  public static WeatherMoonPhaseMapper newInstance(ResourceProvider resourceProvider) {
    return new WeatherMoonPhaseMapper(resourceProvider);
  }
}
