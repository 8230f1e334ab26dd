package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.PackagesDao;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies PackagesDao obtained from PackageManagerDatabase through
 * TritonPackagesModule.Companion.
 */
public final class TritonPackagesModule_Companion_ProvidePackagesDao$app_releaseFactory implements d_2<PackagesDao> {
  private final a_2<PackageManagerDatabase> databaseProvider;

  public TritonPackagesModule_Companion_ProvidePackagesDao$app_releaseFactory(
      a_2<PackageManagerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PackagesDao get() {
    // The database provider is asked on every call; DAO sharing follows from whether that provider
    // returns one database.
    return providePackagesDao$app_release(databaseProvider.get());
  }

  public static TritonPackagesModule_Companion_ProvidePackagesDao$app_releaseFactory create(
      a_2<PackageManagerDatabase> databaseProvider) {
    return new TritonPackagesModule_Companion_ProvidePackagesDao$app_releaseFactory(databaseProvider);
  }

  public static PackagesDao providePackagesDao$app_release(PackageManagerDatabase database) {
    return g_2.d(TritonPackagesModule.Companion.providePackagesDao$app_release(database));
  }
}
