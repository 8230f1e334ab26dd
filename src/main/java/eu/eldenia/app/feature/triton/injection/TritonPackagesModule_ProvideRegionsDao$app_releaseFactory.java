/*
 * Dagger factory that supplies a RegionsDao by passing the PackageManagerDatabase from its
 * provider to TritonPackagesModule.provideRegionsDao$app_release. Nothing is cached, so each get()
 * calls the module method again, and that provider's scoping decides which database backs each
 * DAO.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.RegionsDao;

import javax.inject.Provider;

public final class TritonPackagesModule_ProvideRegionsDao$app_releaseFactory
implements Factory<RegionsDao> {
   private final Provider<PackageManagerDatabase> databaseProvider;

   public TritonPackagesModule_ProvideRegionsDao$app_releaseFactory(Provider<PackageManagerDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   public static TritonPackagesModule_ProvideRegionsDao$app_releaseFactory create(Provider<PackageManagerDatabase> databaseProvider) {
      return new TritonPackagesModule_ProvideRegionsDao$app_releaseFactory(databaseProvider);
   }

   public static RegionsDao provideRegionsDao$app_release(PackageManagerDatabase database) {
      // checkNotNullFromProvides throws when the module method returns null, so a null DAO is
      // never returned.
      return Preconditions.checkNotNullFromProvides(TritonPackagesModule.provideRegionsDao$app_release(database));
   }

   @Override
   public RegionsDao get() {
      return provideRegionsDao$app_release(this.databaseProvider.get());
   }
}
