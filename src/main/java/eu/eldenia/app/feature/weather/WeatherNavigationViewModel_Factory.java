/*
 * Supplies WeatherNavigationViewModel objects to Dagger, each given a LocationSource pulled from
 * the stored provider; create wraps the provider, and newInstance builds a view model from a
 * LocationSource already in hand.
 */
package eu.eldenia.app.feature.weather;

import app.location5.LocationSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WeatherNavigationViewModel_Factory implements Factory<WeatherNavigationViewModel> {
  private final Provider<LocationSource> locationProvider;

  public WeatherNavigationViewModel_Factory(Provider<LocationSource> locationProvider) {
    this.locationProvider = locationProvider;
  }

  @Override
  public WeatherNavigationViewModel get() {
    // Each call makes one provider lookup and builds one new view model.
    return newInstance(locationProvider.get());
  }

  public static WeatherNavigationViewModel_Factory create(
      Provider<LocationSource> locationProvider) {
    return new WeatherNavigationViewModel_Factory(locationProvider);
  }

  public static WeatherNavigationViewModel newInstance(LocationSource location) {
    return new WeatherNavigationViewModel(location);
  }
}
