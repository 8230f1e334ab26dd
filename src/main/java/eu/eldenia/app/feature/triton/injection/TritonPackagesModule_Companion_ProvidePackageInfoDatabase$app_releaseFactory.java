/*
 * Provides the PackageManagerDatabase by taking a PackageManagerDatabaseFactory from its provider
 * and passing it to TritonPackagesModule.Companion.providePackageInfoDatabase$app_release, with a
 * null check on the result. This factory produces the database type that the metadata, packages
 * and regions DAO factories take as input.
 */
package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabaseFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonPackagesModule_Companion_ProvidePackageInfoDatabase$app_releaseFactory implements Factory<PackageManagerDatabase> {
  private final Provider<PackageManagerDatabaseFactory> factoryProvider;

  public TritonPackagesModule_Companion_ProvidePackageInfoDatabase$app_releaseFactory(
      Provider<PackageManagerDatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call reaches the module method again. This factory holds no database, so sharing one
   * database needs a scoping wrapper around it.
   */
  @Override
  public PackageManagerDatabase get() {
    return providePackageInfoDatabase$app_release(factoryProvider.get());
  }

  public static TritonPackagesModule_Companion_ProvidePackageInfoDatabase$app_releaseFactory create(
      Provider<PackageManagerDatabaseFactory> factoryProvider) {
    return new TritonPackagesModule_Companion_ProvidePackageInfoDatabase$app_releaseFactory(factoryProvider);
  }

  public static PackageManagerDatabase providePackageInfoDatabase$app_release(
      PackageManagerDatabaseFactory factory) {
    return Preconditions.checkNotNullFromProvides(TritonPackagesModule.Companion.providePackageInfoDatabase$app_release(factory));
  }
}
