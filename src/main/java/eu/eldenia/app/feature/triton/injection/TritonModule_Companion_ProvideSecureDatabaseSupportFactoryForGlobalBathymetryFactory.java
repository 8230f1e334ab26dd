/*
 * Provides an MBTilesDatabaseSupportFactory for global bathymetry by passing a DeviceRegistrar
 * from its provider to
 * TritonModule.Companion.provideSecureDatabaseSupportFactoryForGlobalBathymetry. The registrar is
 * resolved only when get() runs, not when this factory is created. What the registrar contributes
 * to the result is decided inside the module method.
 */
package eu.eldenia.app.feature.triton.injection;

import app.clientid.DeviceRegistrar;

import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesDatabaseSupportFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonModule_Companion_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory implements Factory<MBTilesDatabaseSupportFactory> {
  /**
   * Typed DeviceRegistrar; the name clientIdRepository is kept across the constructor, create and
   * the module method's parameter.
   */
  private final Provider<DeviceRegistrar> clientIdRepositoryProvider;

  public TritonModule_Companion_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory(
      Provider<DeviceRegistrar> clientIdRepositoryProvider) {
    this.clientIdRepositoryProvider = clientIdRepositoryProvider;
  }

  @Override
  public MBTilesDatabaseSupportFactory get() {
    return provideSecureDatabaseSupportFactoryForGlobalBathymetry(clientIdRepositoryProvider.get());
  }

  public static TritonModule_Companion_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory create(
      Provider<DeviceRegistrar> clientIdRepositoryProvider) {
    return new TritonModule_Companion_ProvideSecureDatabaseSupportFactoryForGlobalBathymetryFactory(clientIdRepositoryProvider);
  }

  /**
   * Dagger's checkNotNullFromProvides rejects a null from the module with NullPointerException.
   */
  public static MBTilesDatabaseSupportFactory provideSecureDatabaseSupportFactoryForGlobalBathymetry(
      DeviceRegistrar clientIdRepository) {
    return Preconditions.checkNotNullFromProvides(TritonModule.Companion.provideSecureDatabaseSupportFactoryForGlobalBathymetry(clientIdRepository));
  }
}
