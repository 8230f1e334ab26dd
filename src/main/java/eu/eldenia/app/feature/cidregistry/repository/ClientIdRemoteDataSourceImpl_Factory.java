/*
 * Builds ClientIdRemoteDataSourceImpl for Dagger from a coroutine dispatcher and a
 * ClientIdRegistryApi, reading both from providers on each get() call and passing them to
 * newInstance.
 */
package eu.eldenia.app.feature.cidregistry.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.cidregistry.api.ClientIdRegistryApi;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientIdRemoteDataSourceImpl_Factory implements Factory {
  private final Provider dispatcherProvider;

  private final Provider apiProvider;

  public ClientIdRemoteDataSourceImpl_Factory(Provider dispatcherProvider,
      Provider apiProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ClientIdRemoteDataSourceImpl get() {
    // Nothing is cached here: each get() yields a new data source and asks the API provider again,
    // so any sharing of the API comes from how that provider is scoped.
    return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (ClientIdRegistryApi) apiProvider.get());
  }

  public static ClientIdRemoteDataSourceImpl_Factory create(
      Provider dispatcherProvider,
      Provider apiProvider) {
    return new ClientIdRemoteDataSourceImpl_Factory(dispatcherProvider, apiProvider);
  }

  public static ClientIdRemoteDataSourceImpl newInstance(CoroutineDispatcher dispatcher,
      ClientIdRegistryApi api) {
    return new ClientIdRemoteDataSourceImpl(dispatcher, api);
  }
}
