/*
 * Dagger factory that creates a RemoteClientIdRegistryDataSource from a coroutine dispatcher, a
 * ClientIdRegistryApi and a ClientIdProvider. It works like the local factory but takes the API in
 * place of the DAO.
 */
package eu.eldenia.app.feature.cidregistry.repository;

import dagger.internal.Factory;

import eu.eldenia.app.feature.cidregistry.ClientIdProvider;
import eu.eldenia.app.feature.cidregistry.api.ClientIdRegistryApi;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteClientIdRegistryDataSource_Factory implements Factory<RemoteClientIdRegistryDataSource> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ClientIdRegistryApi> apiProvider;

  private final Provider<ClientIdProvider> clientIdProvider;

  public RemoteClientIdRegistryDataSource_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ClientIdRegistryApi> apiProvider, Provider<ClientIdProvider> clientIdProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
    this.clientIdProvider = clientIdProvider;
  }

  @Override
  public RemoteClientIdRegistryDataSource get() {
    // Each get resolves all three providers and builds a new data source. The API it receives is
    // whatever its provider yields, so an unscoped provider gives each data source its own API
    // object.
    return newInstance(dispatcherProvider.get(), apiProvider.get(), clientIdProvider.get());
  }

  public static RemoteClientIdRegistryDataSource_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<ClientIdRegistryApi> apiProvider,
      Provider<ClientIdProvider> clientIdProvider) {
    return new RemoteClientIdRegistryDataSource_Factory(dispatcherProvider, apiProvider, clientIdProvider);
  }

  /**
   * Static entry point for callers that already hold the dependencies, bypassing the providers.
   * Arguments must follow the constructor order: dispatcher, API, client ID provider.
   */
  public static RemoteClientIdRegistryDataSource newInstance(CoroutineDispatcher dispatcher,
      ClientIdRegistryApi api, ClientIdProvider clientIdProvider) {
    return new RemoteClientIdRegistryDataSource(dispatcher, api, clientIdProvider);
  }
}
