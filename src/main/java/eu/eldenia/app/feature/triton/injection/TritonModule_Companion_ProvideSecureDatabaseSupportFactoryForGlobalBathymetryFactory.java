package eu.eldenia.app.feature.triton.injection;

import app.clientid.DeviceRegistrar;

import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesDatabaseSupportFactory;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies the MBTilesDatabaseSupportFactory for global bathymetry, built from the
 * DeviceRegistrar.
 */
public final class TritonModule_Companion_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory implements d_2<MBTilesDatabaseSupportFactory> {
  /**
   * Named clientIdRepositoryProvider but typed DeviceRegistrar; the module method receives it as
   * its only argument.
   */
  private final a_2<DeviceRegistrar> clientIdRepositoryProvider;

  public TritonModule_Companion_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory(
      a_2<DeviceRegistrar> clientIdRepositoryProvider) {
    this.clientIdRepositoryProvider = clientIdRepositoryProvider;
  }

  @Override
  public MBTilesDatabaseSupportFactory get() {
    // The registrar is fetched and the module method invoked on each call.
    return provideSecureDatabaseSupportFactoryForGlobalBathymetry(clientIdRepositoryProvider.get());
  }

  public static TritonModule_Companion_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory create(
      a_2<DeviceRegistrar> clientIdRepositoryProvider) {
    return new TritonModule_Companion_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory(clientIdRepositoryProvider);
  }

  public static MBTilesDatabaseSupportFactory provideSecureDatabaseSupportFactoryForGlobalBathymetry(
      DeviceRegistrar clientIdRepository) {
    return g_2.d(TritonModule.Companion.provideSecureDatabaseSupportFactoryForGlobalBathymetry(clientIdRepository));
  }
}
