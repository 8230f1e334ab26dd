/*
 * Supplies PlaceSearchSuggestionProviderImpl objects through Dagger's Factory interface. Three
 * providers are kept: the PlacesApi, the PlaceSearchSuggestionMapper and a kotlinx
 * CoroutineDispatcher. Each get() resolves all three and passes them to newInstance, which calls
 * the constructor. The static create and newInstance methods let wiring code build either the
 * factory or the object directly.
 */
package eu.eldenia.app.feature.weather.repository.datasource.search;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.api.places.PlacesApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlaceSearchSuggestionProviderImpl_Factory implements Factory<PlaceSearchSuggestionProviderImpl> {
  private final Provider<PlacesApi> apiProvider;

  private final Provider<PlaceSearchSuggestionMapper> mapperProvider;

  /**
   * Holds a provider of the coroutine dispatcher handed to the suggestion provider. Whether a
   * background or a test dispatcher is used is decided by whatever binding fills this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PlaceSearchSuggestionProviderImpl_Factory(
      Provider<PlacesApi> apiProvider,
      Provider<PlaceSearchSuggestionMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PlaceSearchSuggestionProviderImpl get() {
    // The providers are resolved in the order api, mapper, dispatcher, which matches the
    // constructor's parameter order.
    return newInstance(apiProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static PlaceSearchSuggestionProviderImpl_Factory create(
      Provider<PlacesApi> apiProvider,
      Provider<PlaceSearchSuggestionMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PlaceSearchSuggestionProviderImpl_Factory(
        apiProvider, mapperProvider, dispatcherProvider);
  }

  /**
   * Calls the constructor directly, with no providers involved, so callers that already hold the
   * three values can build the object without a factory.
   */
  public static PlaceSearchSuggestionProviderImpl newInstance(
      PlacesApi api, PlaceSearchSuggestionMapper mapper, CoroutineDispatcher dispatcher) {
    return new PlaceSearchSuggestionProviderImpl(api, mapper, dispatcher);
  }
}
