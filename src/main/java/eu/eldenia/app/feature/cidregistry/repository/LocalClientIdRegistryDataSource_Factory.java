/*
 * Dagger factory that creates a LocalClientIdRegistryDataSource from a coroutine dispatcher, a
 * MetadataDao and a ClientIdProvider. Each of the three is taken from its provider on every get
 * call.
 */
package eu.eldenia.app.feature.cidregistry.repository;

import dagger.internal.Factory;

import eu.eldenia.app.feature.cidregistry.ClientIdProvider;
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocalClientIdRegistryDataSource_Factory implements Factory<LocalClientIdRegistryDataSource> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<MetadataDao> daoProvider;

  /**
   * This field is a Provider of ClientIdProvider despite its name. get passes the result of
   * clientIdProvider.get(), not the Provider itself.
   */
  private final Provider<ClientIdProvider> clientIdProvider;

  public LocalClientIdRegistryDataSource_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MetadataDao> daoProvider, Provider<ClientIdProvider> clientIdProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.daoProvider = daoProvider;
    this.clientIdProvider = clientIdProvider;
  }

  @Override
  public LocalClientIdRegistryDataSource get() {
    // Resolves the dispatcher, then the DAO, then the client ID provider, matching the constructor
    // order. A new data source is built each time, so any shared state depends on how those
    // providers scope their objects.
    return newInstance(dispatcherProvider.get(), daoProvider.get(), clientIdProvider.get());
  }

  public static LocalClientIdRegistryDataSource_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<MetadataDao> daoProvider,
      Provider<ClientIdProvider> clientIdProvider) {
    return new LocalClientIdRegistryDataSource_Factory(dispatcherProvider, daoProvider, clientIdProvider);
  }

  public static LocalClientIdRegistryDataSource newInstance(CoroutineDispatcher dispatcher, MetadataDao dao,
      ClientIdProvider clientIdProvider) {
    return new LocalClientIdRegistryDataSource(dispatcher, dao, clientIdProvider);
  }
}
