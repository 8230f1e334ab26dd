/*
 * Dagger factory that builds BottomSketchDepthProviderImpl from a provider of
 * BathymetryRepository. get() asks the provider for a repository on every call and passes it to
 * newInstance, which only calls the constructor. create() wraps the provider in a new factory.
 */
package eu.eldenia.app.feature.map.provider;

import dagger.internal.Factory;

import eu.eldenia.features.bathymetry.domain.repository.BathymetryRepository;

import javax.inject.Provider;

public final class BottomSketchDepthProviderImpl_Factory implements Factory<BottomSketchDepthProviderImpl> {
   private final Provider<BathymetryRepository> bathymetryRepositoryProvider;

   @Override
   public BottomSketchDepthProviderImpl get() {
      // Each call constructs a new BottomSketchDepthProviderImpl around whatever repository the
      // provider returns.
      return newInstance(this.bathymetryRepositoryProvider.get());
   }

   public BottomSketchDepthProviderImpl_Factory(Provider<BathymetryRepository> bathymetryRepositoryProvider) {
      this.bathymetryRepositoryProvider = bathymetryRepositoryProvider;
   }

   public static BottomSketchDepthProviderImpl_Factory create(Provider<BathymetryRepository> bathymetryRepositoryProvider) {
      return new BottomSketchDepthProviderImpl_Factory(bathymetryRepositoryProvider);
   }

   public static BottomSketchDepthProviderImpl newInstance(BathymetryRepository bathymetryRepository) {
      return new BottomSketchDepthProviderImpl(bathymetryRepository);
   }
}
