package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.RegionsDao;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies RegionsDao obtained from PackageManagerDatabase through TritonPackagesModule.Companion.
 */
public final class TritonPackagesModule_Companion_ProvideRegionsDao$app_releaseFactory implements d_2<RegionsDao> {
  private final a_2<PackageManagerDatabase> databaseProvider;

  public TritonPackagesModule_Companion_ProvideRegionsDao$app_releaseFactory(
      a_2<PackageManagerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegionsDao get() {
    // Each call reads the database provider and asks the module for the DAO again.
    return provideRegionsDao$app_release(databaseProvider.get());
  }

  public static TritonPackagesModule_Companion_ProvideRegionsDao$app_releaseFactory create(
      a_2<PackageManagerDatabase> databaseProvider) {
    return new TritonPackagesModule_Companion_ProvideRegionsDao$app_releaseFactory(databaseProvider);
  }

  public static RegionsDao provideRegionsDao$app_release(PackageManagerDatabase database) {
    return g_2.d(TritonPackagesModule.Companion.provideRegionsDao$app_release(database));
  }
}
