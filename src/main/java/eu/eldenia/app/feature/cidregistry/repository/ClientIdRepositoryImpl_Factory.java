/*
 * Assembles ClientIdRepositoryImpl for Dagger from three collaborators: a local data source, a
 * remote data source and a DeviceUuidSource. get() pulls one value from each provider in that
 * order and hands them to newInstance, which calls the constructor in the same order.
 */
package eu.eldenia.app.feature.cidregistry.repository;

import app.device4.DeviceUuidSource;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientIdRepositoryImpl_Factory implements Factory {
  private final Provider localDataSourceProvider;

  private final Provider remoteDataSourceProvider;

  // Despite its name, this provider is cast to DeviceUuidSource in get() and feeds the
  // constructor's third parameter.
  private final Provider deviceIdRepositoryProvider;

  public ClientIdRepositoryImpl_Factory(
      Provider localDataSourceProvider,
      Provider remoteDataSourceProvider,
      Provider deviceIdRepositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.deviceIdRepositoryProvider = deviceIdRepositoryProvider;
  }

  @Override
  public ClientIdRepositoryImpl get() {
    // Providers are read left to right, so any provider with side effects on get() runs local
    // first, then remote, then device ID.
    return newInstance((ClientIdLocalDataSource) localDataSourceProvider.get(), (ClientIdRemoteDataSource) remoteDataSourceProvider.get(), (DeviceUuidSource) deviceIdRepositoryProvider.get());
  }

  public static ClientIdRepositoryImpl_Factory create(
      Provider localDataSourceProvider,
      Provider remoteDataSourceProvider,
      Provider deviceIdRepositoryProvider) {
    return new ClientIdRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, deviceIdRepositoryProvider);
  }

  public static ClientIdRepositoryImpl newInstance(ClientIdLocalDataSource localDataSource,
      ClientIdRemoteDataSource remoteDataSource, DeviceUuidSource deviceUuidSource) {
    return new ClientIdRepositoryImpl(localDataSource, remoteDataSource, deviceUuidSource);
  }
}
