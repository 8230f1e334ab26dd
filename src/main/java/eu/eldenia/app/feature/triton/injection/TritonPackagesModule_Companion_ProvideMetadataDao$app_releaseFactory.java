/*
 * Provides a MetadataDao by reading a PackageManagerDatabase from its provider and asking
 * TritonPackagesModule.Companion.provideMetadataDao$app_release for the DAO. It takes the database
 * type yielded by this package's package-info database factory, as do the packages and regions DAO
 * factories. Whether they all receive one database object depends on how the supplied provider is
 * scoped.
 */
package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonPackagesModule_Companion_ProvideMetadataDao$app_releaseFactory implements Factory<MetadataDao> {
  private final Provider<PackageManagerDatabase> databaseProvider;

  public TritonPackagesModule_Companion_ProvideMetadataDao$app_releaseFactory(
      Provider<PackageManagerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MetadataDao get() {
    return provideMetadataDao$app_release(databaseProvider.get());
  }

  public static TritonPackagesModule_Companion_ProvideMetadataDao$app_releaseFactory create(
      Provider<PackageManagerDatabase> databaseProvider) {
    return new TritonPackagesModule_Companion_ProvideMetadataDao$app_releaseFactory(databaseProvider);
  }

  /**
   * A null from the module becomes a NullPointerException through Dagger's provides check.
   */
  public static MetadataDao provideMetadataDao$app_release(PackageManagerDatabase database) {
    return Preconditions.checkNotNullFromProvides(TritonPackagesModule.Companion.provideMetadataDao$app_release(database));
  }
}
