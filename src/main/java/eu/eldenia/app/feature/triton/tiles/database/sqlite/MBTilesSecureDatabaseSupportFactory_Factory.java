/*
 * Supplies MBTilesSecureDatabaseSupportFactory objects to Dagger, each built around a
 * DeviceRegistrar taken from the stored provider. create wraps the provider, get resolves it, and
 * newInstance passes the result to the constructor so callers already holding a DeviceRegistrar
 * can build one directly.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite;

import app.clientid.DeviceRegistrar;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MBTilesSecureDatabaseSupportFactory_Factory implements Factory<MBTilesSecureDatabaseSupportFactory> {
  private final Provider<DeviceRegistrar> clientIdRepositoryProvider;

  public MBTilesSecureDatabaseSupportFactory_Factory(
      Provider<DeviceRegistrar> clientIdRepositoryProvider) {
    this.clientIdRepositoryProvider = clientIdRepositoryProvider;
  }

  @Override
  public MBTilesSecureDatabaseSupportFactory get() {
    // The registrar is looked up again on each call, so whether instances share it depends on how
    // that provider is scoped.
    return newInstance(clientIdRepositoryProvider.get());
  }

  public static MBTilesSecureDatabaseSupportFactory_Factory create(
      Provider<DeviceRegistrar> clientIdRepositoryProvider) {
    return new MBTilesSecureDatabaseSupportFactory_Factory(clientIdRepositoryProvider);
  }

  public static MBTilesSecureDatabaseSupportFactory newInstance(
      DeviceRegistrar clientIdRepository) {
    return new MBTilesSecureDatabaseSupportFactory(clientIdRepository);
  }
}
