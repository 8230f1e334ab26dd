/*
 * Dagger factory that supplies a PackagesDao by passing the PackageManagerDatabase from its
 * provider to TritonPackagesModule.providePackagesDao$app_release. Each get() repeats that call,
 * since this factory caches nothing, and that provider's scoping decides whether DAOs share a
 * database.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.PackagesDao;

import javax.inject.Provider;

public final class TritonPackagesModule_ProvidePackagesDao$app_releaseFactory
implements Factory<PackagesDao> {
   private final Provider<PackageManagerDatabase> databaseProvider;

   public TritonPackagesModule_ProvidePackagesDao$app_releaseFactory(Provider<PackageManagerDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   public static TritonPackagesModule_ProvidePackagesDao$app_releaseFactory create(Provider<PackageManagerDatabase> databaseProvider) {
      return new TritonPackagesModule_ProvidePackagesDao$app_releaseFactory(databaseProvider);
   }

   public static PackagesDao providePackagesDao$app_release(PackageManagerDatabase database) {
      // checkNotNullFromProvides throws if the module method returns null, so callers never
      // receive a null DAO.
      return Preconditions.checkNotNullFromProvides(TritonPackagesModule.providePackagesDao$app_release(database));
   }

   @Override
   public PackagesDao get() {
      return providePackagesDao$app_release(this.databaseProvider.get());
   }
}
