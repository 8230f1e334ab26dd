/*
 * Provides a RegionsDao from the PackageManagerDatabase its provider returns, through
 * TritonPackagesModule.Companion.provideRegionsDao$app_release. Like the other DAO factories here,
 * it keeps only the provider. Any reuse of a DAO or database comes from the provider's scoping,
 * not from this class.
 */
package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.RegionsDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonPackagesModule_Companion_ProvideRegionsDao$app_releaseFactory implements Factory<RegionsDao> {
  private final Provider<PackageManagerDatabase> databaseProvider;

  public TritonPackagesModule_Companion_ProvideRegionsDao$app_releaseFactory(
      Provider<PackageManagerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegionsDao get() {
    return provideRegionsDao$app_release(databaseProvider.get());
  }

  public static TritonPackagesModule_Companion_ProvideRegionsDao$app_releaseFactory create(
      Provider<PackageManagerDatabase> databaseProvider) {
    return new TritonPackagesModule_Companion_ProvideRegionsDao$app_releaseFactory(databaseProvider);
  }

  /**
   * Static entry for callers that already hold a database; a null result throws
   * NullPointerException.
   */
  public static RegionsDao provideRegionsDao$app_release(PackageManagerDatabase database) {
    return Preconditions.checkNotNullFromProvides(TritonPackagesModule.Companion.provideRegionsDao$app_release(database));
  }
}
