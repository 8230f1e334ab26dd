/*
 * Assembles a PlacesRepositoryImpl from seven dependencies: a coroutine dispatcher, three
 * PlacesDataSource instances, a search suggestion provider, user weather preferences and a
 * LocationSource. The constructor and create() only store providers, and nothing is resolved until
 * get(). get() reads all seven and passes them by position to newInstance. Because the three data
 * sources share one type, their position alone decides which is treated as remote, cache or
 * couchbase.
 */
package eu.eldenia.app.feature.weather.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.weather.repository.datasource.places.PlacesDataSource;
import eu.eldenia.app.feature.weather.repository.datasource.search.PlaceSearchSuggestionProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.location5.LocationSource;

public final class PlacesRepositoryImpl_Factory implements Factory {
  private final Provider dispatcherProvider;

  private final Provider remoteDataSourceProvider;

  private final Provider cacheDataSourceProvider;

  private final Provider couchbaseDataSourceProvider;

  private final Provider suggestionProvider;

  private final Provider userPreferencesProvider;

  private final Provider locationProvider;

  public PlacesRepositoryImpl_Factory(Provider dispatcherProvider,
      Provider remoteDataSourceProvider,
      Provider cacheDataSourceProvider,
      Provider couchbaseDataSourceProvider,
      Provider suggestionProvider,
      Provider userPreferencesProvider,
      Provider locationProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.couchbaseDataSourceProvider = couchbaseDataSourceProvider;
    this.suggestionProvider = suggestionProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public PlacesRepositoryImpl get() {
    // Providers are read left to right in constructor order. The three PlacesDataSource casts
    // cannot detect a mix-up between the remote, cache and couchbase providers, so the order
    // passed to create() must match the parameter names.
    return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (PlacesDataSource) remoteDataSourceProvider.get(), (PlacesDataSource) cacheDataSourceProvider.get(), (PlacesDataSource) couchbaseDataSourceProvider.get(), (PlaceSearchSuggestionProvider) suggestionProvider.get(), (UserWeatherPreferenceRepository) userPreferencesProvider.get(), (LocationSource) locationProvider.get());
  }

  public static PlacesRepositoryImpl_Factory create(
      Provider dispatcherProvider,
      Provider remoteDataSourceProvider,
      Provider cacheDataSourceProvider,
      Provider couchbaseDataSourceProvider,
      Provider suggestionProvider,
      Provider userPreferencesProvider,
      Provider locationProvider) {
    return new PlacesRepositoryImpl_Factory(dispatcherProvider, remoteDataSourceProvider, cacheDataSourceProvider, couchbaseDataSourceProvider, suggestionProvider, userPreferencesProvider, locationProvider);
  }

  /**
   * Arguments pass straight to the constructor in the same order, so a caller that bypasses the
   * providers must keep the remote, cache, couchbase sequence.
   */
  public static PlacesRepositoryImpl newInstance(CoroutineDispatcher dispatcher,
      PlacesDataSource remoteDataSource, PlacesDataSource cacheDataSource,
      PlacesDataSource couchbaseDataSource, PlaceSearchSuggestionProvider suggestionProvider,
      UserWeatherPreferenceRepository userPreferences, LocationSource locationSource) {
    return new PlacesRepositoryImpl(dispatcher, remoteDataSource, cacheDataSource, couchbaseDataSource, suggestionProvider, userPreferences, locationSource);
  }
}
