/*
 * Dagger factory that obtains a MetadataDao by giving the PackageManagerDatabase from its provider
 * to TritonPackagesModule.provideMetadataDao$app_release. It caches nothing, so each get() calls
 * the module method again, and whether calls share a database depends on that provider's scoping.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;

import javax.inject.Provider;

public final class TritonPackagesModule_ProvideMetadataDao$app_releaseFactory
implements Factory<MetadataDao> {
   private final Provider<PackageManagerDatabase> databaseProvider;

   public TritonPackagesModule_ProvideMetadataDao$app_releaseFactory(Provider<PackageManagerDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   public static TritonPackagesModule_ProvideMetadataDao$app_releaseFactory create(Provider<PackageManagerDatabase> databaseProvider) {
      return new TritonPackagesModule_ProvideMetadataDao$app_releaseFactory(databaseProvider);
   }

   public static MetadataDao provideMetadataDao$app_release(PackageManagerDatabase database) {
      // checkNotNullFromProvides throws if the module method returns null, so a null DAO is never
      // handed out.
      return Preconditions.checkNotNullFromProvides(TritonPackagesModule.provideMetadataDao$app_release(database));
   }

   @Override
   public MetadataDao get() {
      return provideMetadataDao$app_release(this.databaseProvider.get());
   }
}
