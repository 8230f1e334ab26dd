/*
 * Dagger factory that builds a PackageManagerDatabase by giving the PackageManagerDatabaseFactory
 * from its provider to TritonPackagesModule.providePackageInfoDatabase$app_release. The DAO
 * factories in this package each take a PackageManagerDatabase provider, which this factory can
 * serve.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabaseFactory;

import javax.inject.Provider;

public final class TritonPackagesModule_ProvidePackageInfoDatabase$app_releaseFactory
implements Factory<PackageManagerDatabase> {
   private final Provider<PackageManagerDatabaseFactory> factoryProvider;

   public TritonPackagesModule_ProvidePackageInfoDatabase$app_releaseFactory(Provider<PackageManagerDatabaseFactory> factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   public static TritonPackagesModule_ProvidePackageInfoDatabase$app_releaseFactory create(Provider<PackageManagerDatabaseFactory> factoryProvider) {
      return new TritonPackagesModule_ProvidePackageInfoDatabase$app_releaseFactory(factoryProvider);
   }

   public static PackageManagerDatabase providePackageInfoDatabase$app_release(PackageManagerDatabaseFactory factory) {
      // A null result from the module method makes checkNotNullFromProvides throw instead of
      // returning null.
      return Preconditions.checkNotNullFromProvides(TritonPackagesModule.providePackageInfoDatabase$app_release(factory));
   }

   @Override
   public PackageManagerDatabase get() {
      // Nothing is cached here, so each get() asks the module for a database again.
      return providePackageInfoDatabase$app_release(this.factoryProvider.get());
   }
}
