package eu.eldenia.app.feature.cidregistry.repository;

import app.device4.DeviceUuidSource;

import qp.a_2;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientIdRepositoryImpl_Factory implements d_2 {
  // Builds ClientIdRepositoryImpl from the local and remote data sources and a device id source.
  private final a_2 localDataSourceProvider;

  private final a_2 remoteDataSourceProvider;

  // Despite its name, this provider must yield a DeviceUuidSource, because get() casts it to that
  // type.
  private final a_2 deviceIdRepositoryProvider;

  public ClientIdRepositoryImpl_Factory(
      a_2 localDataSourceProvider,
      a_2 remoteDataSourceProvider,
      a_2 deviceIdRepositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.deviceIdRepositoryProvider = deviceIdRepositoryProvider;
  }

  @Override
  public ClientIdRepositoryImpl get() {
    // Each call reads the three providers once, in constructor order: local, remote, device id.
    return newInstance((ClientIdLocalDataSource) localDataSourceProvider.get(), (ClientIdRemoteDataSource) remoteDataSourceProvider.get(), (DeviceUuidSource) deviceIdRepositoryProvider.get());
  }

  public static ClientIdRepositoryImpl_Factory create(
      a_2 localDataSourceProvider,
      a_2 remoteDataSourceProvider,
      a_2 deviceIdRepositoryProvider) {
    return new ClientIdRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, deviceIdRepositoryProvider);
  }

  public static ClientIdRepositoryImpl newInstance(ClientIdLocalDataSource localDataSource,
      ClientIdRemoteDataSource remoteDataSource, DeviceUuidSource deviceUuidSource) {
    return new ClientIdRepositoryImpl(localDataSource, remoteDataSource, deviceUuidSource);
  }
}
