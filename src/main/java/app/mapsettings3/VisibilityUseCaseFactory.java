/*
 * Dagger factory for VisibilityUseCase; it holds one raw SettingsRepository provider and builds
 * the use case through newInstance.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class VisibilityUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public VisibilityUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static VisibilityUseCaseFactory create(Provider sourceProvider) {
      return new VisibilityUseCaseFactory(sourceProvider);
   }

   public static VisibilityUseCase newInstance(SettingsRepository repository) {
      return new VisibilityUseCase(repository);
   }

   /**
    * Resolves the provider afresh on each call and returns a new use case, failing with
    * ClassCastException if the provider's type is wrong.
    */
   @Override
   public VisibilityUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
