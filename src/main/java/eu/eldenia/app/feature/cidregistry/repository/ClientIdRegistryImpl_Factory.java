/*
 * Dagger factory that builds a ClientIdRegistryImpl from two ClientIdRegistryDataSource providers,
 * one local and one remote, and resolves both on each get.
 */
package eu.eldenia.app.feature.cidregistry.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientIdRegistryImpl_Factory implements Factory<ClientIdRegistryImpl> {
  /**
   * Both providers have the same type, so only argument position tells them apart. Local comes
   * first and remote second in create, newInstance and the constructor. Swapping the two arguments
   * would swap their roles without any compile error.
   */
  private final Provider<ClientIdRegistryDataSource> localDataSourceProvider;

  private final Provider<ClientIdRegistryDataSource> remoteDataSourceProvider;

  public ClientIdRegistryImpl_Factory(Provider<ClientIdRegistryDataSource> localDataSourceProvider,
      Provider<ClientIdRegistryDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ClientIdRegistryImpl get() {
    // The local source is resolved before the remote one, and a new ClientIdRegistryImpl is built
    // on every call.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static ClientIdRegistryImpl_Factory create(
      Provider<ClientIdRegistryDataSource> localDataSourceProvider,
      Provider<ClientIdRegistryDataSource> remoteDataSourceProvider) {
    return new ClientIdRegistryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static ClientIdRegistryImpl newInstance(ClientIdRegistryDataSource localDataSource,
      ClientIdRegistryDataSource remoteDataSource) {
    return new ClientIdRegistryImpl(localDataSource, remoteDataSource);
  }
}
