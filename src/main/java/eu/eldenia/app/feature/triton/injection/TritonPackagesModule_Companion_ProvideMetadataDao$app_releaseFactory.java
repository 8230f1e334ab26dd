package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies MetadataDao obtained from PackageManagerDatabase through
 * TritonPackagesModule.Companion.
 */
public final class TritonPackagesModule_Companion_ProvideMetadataDao$app_releaseFactory implements d_2<MetadataDao> {
  private final a_2<PackageManagerDatabase> databaseProvider;

  public TritonPackagesModule_Companion_ProvideMetadataDao$app_releaseFactory(
      a_2<PackageManagerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MetadataDao get() {
    // The database is requested from its provider on every call; whether it is shared is up to
    // that provider.
    return provideMetadataDao$app_release(databaseProvider.get());
  }

  public static TritonPackagesModule_Companion_ProvideMetadataDao$app_releaseFactory create(
      a_2<PackageManagerDatabase> databaseProvider) {
    return new TritonPackagesModule_Companion_ProvideMetadataDao$app_releaseFactory(databaseProvider);
  }

  public static MetadataDao provideMetadataDao$app_release(PackageManagerDatabase database) {
    return g_2.d(TritonPackagesModule.Companion.provideMetadataDao$app_release(database));
  }
}
