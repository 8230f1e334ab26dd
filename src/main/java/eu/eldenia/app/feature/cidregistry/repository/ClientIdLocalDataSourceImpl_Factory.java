/*
 * Builds ClientIdLocalDataSourceImpl for Dagger from a coroutine dispatcher and a MetadataDao,
 * each fetched from its provider when get() runs. newInstance takes the two values directly, so
 * get() is just the two provider lookups plus that call.
 */
package eu.eldenia.app.feature.cidregistry.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientIdLocalDataSourceImpl_Factory implements Factory {
  private final Provider dispatcherProvider;

  private final Provider daoProvider;

  public ClientIdLocalDataSourceImpl_Factory(Provider dispatcherProvider,
      Provider daoProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public ClientIdLocalDataSourceImpl get() {
    // Arguments follow the constructor order, dispatcher then DAO. The raw casts throw
    // ClassCastException if a provider is wired to the wrong type.
    return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (MetadataDao) daoProvider.get());
  }

  public static ClientIdLocalDataSourceImpl_Factory create(
      Provider dispatcherProvider, Provider daoProvider) {
    return new ClientIdLocalDataSourceImpl_Factory(dispatcherProvider, daoProvider);
  }

  public static ClientIdLocalDataSourceImpl newInstance(CoroutineDispatcher dispatcher,
      MetadataDao dao) {
    return new ClientIdLocalDataSourceImpl(dispatcher, dao);
  }
}
