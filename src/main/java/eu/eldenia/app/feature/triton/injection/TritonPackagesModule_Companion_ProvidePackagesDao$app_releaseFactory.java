/*
 * Provides a PackagesDao by fetching the PackageManagerDatabase from its provider and passing it
 * to TritonPackagesModule.Companion.providePackagesDao$app_release. The database is requested only
 * inside get(), never in the constructor. Creating this factory alone therefore never asks for the
 * database.
 */
package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.PackagesDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonPackagesModule_Companion_ProvidePackagesDao$app_releaseFactory implements Factory<PackagesDao> {
  private final Provider<PackageManagerDatabase> databaseProvider;

  public TritonPackagesModule_Companion_ProvidePackagesDao$app_releaseFactory(
      Provider<PackageManagerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PackagesDao get() {
    return providePackagesDao$app_release(databaseProvider.get());
  }

  public static TritonPackagesModule_Companion_ProvidePackagesDao$app_releaseFactory create(
      Provider<PackageManagerDatabase> databaseProvider) {
    return new TritonPackagesModule_Companion_ProvidePackagesDao$app_releaseFactory(databaseProvider);
  }

  /**
   * A null DAO from the module is rejected with NullPointerException by Dagger's provides check.
   */
  public static PackagesDao providePackagesDao$app_release(PackageManagerDatabase database) {
    return Preconditions.checkNotNullFromProvides(TritonPackagesModule.Companion.providePackagesDao$app_release(database));
  }
}
