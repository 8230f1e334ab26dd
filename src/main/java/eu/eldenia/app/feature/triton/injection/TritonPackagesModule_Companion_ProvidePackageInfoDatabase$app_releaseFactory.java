package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabaseFactory;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies PackageManagerDatabase created through the PackageManagerDatabaseFactory from
 * factoryProvider.
 */
public final class TritonPackagesModule_Companion_ProvidePackageInfoDatabase$app_releaseFactory implements d_2<PackageManagerDatabase> {
  private final a_2<PackageManagerDatabaseFactory> factoryProvider;

  public TritonPackagesModule_Companion_ProvidePackageInfoDatabase$app_releaseFactory(
      a_2<PackageManagerDatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PackageManagerDatabase get() {
    // Nothing here caches the database; each get() runs the module method again with the factory.
    return providePackageInfoDatabase$app_release(factoryProvider.get());
  }

  public static TritonPackagesModule_Companion_ProvidePackageInfoDatabase$app_releaseFactory create(
      a_2<PackageManagerDatabaseFactory> factoryProvider) {
    return new TritonPackagesModule_Companion_ProvidePackageInfoDatabase$app_releaseFactory(factoryProvider);
  }

  public static PackageManagerDatabase providePackageInfoDatabase$app_release(
      PackageManagerDatabaseFactory factory) {
    // The metadata, packages and regions DAO providers in this package all take this database as
    // input.
    return g_2.d(TritonPackagesModule.Companion.providePackageInfoDatabase$app_release(factory));
  }
}
