/*
 * Supplies PlacesSearchViewModel objects through Dagger's Factory interface. Four providers are
 * stored when the factory is made: places repository, places view-data mapper, user weather
 * preference repository and network availability tracker. Each get() resolves all four in that
 * order and passes them to newInstance, which calls the view model constructor. The static create
 * wraps the providers in a factory, and newInstance builds a view model from values the caller
 * already holds. The parameter order in create, the constructor and newInstance must stay the
 * same. Because two pairs of these types are different interfaces, a mismatch shows up as a type
 * error.
 */
package eu.eldenia.app.feature.weather.search;

import eu.eldenia.app.feature.weather.places.PlacesViewDataMapper;
import eu.eldenia.app.feature.weather.repository.PlacesRepository;
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository;

import maintenance.NetworkAvailabilityTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlacesSearchViewModel_Factory implements Factory<PlacesSearchViewModel> {
  /**
   * Stored providers are resolved only inside get(), so building the factory does not build any
   * repository.
   */
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<PlacesViewDataMapper> placesMapperProvider;

  private final Provider<UserWeatherPreferenceRepository> userPreferencesProvider;

  private final Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public PlacesSearchViewModel_Factory(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PlacesViewDataMapper> placesMapperProvider,
      Provider<UserWeatherPreferenceRepository> userPreferencesProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.placesMapperProvider = placesMapperProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  @Override
  public PlacesSearchViewModel get() {
    // Each call creates a new view model. Whether the repositories and tracker are shared between
    // view models depends on how their providers are bound.
    return newInstance(placesRepositoryProvider.get(), placesMapperProvider.get(), userPreferencesProvider.get(), networkAvailabilityTrackerProvider.get());
  }

  public static PlacesSearchViewModel_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PlacesViewDataMapper> placesMapperProvider,
      Provider<UserWeatherPreferenceRepository> userPreferencesProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new PlacesSearchViewModel_Factory(placesRepositoryProvider, placesMapperProvider, userPreferencesProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * Passes its four arguments straight to the constructor in the same order, with no null checks
   * or other processing.
   */
  public static PlacesSearchViewModel newInstance(PlacesRepository placesRepository,
      PlacesViewDataMapper placesMapper, UserWeatherPreferenceRepository userPreferences,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new PlacesSearchViewModel(placesRepository, placesMapper, userPreferences, networkAvailabilityTracker);
  }
}
