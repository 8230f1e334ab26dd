/*
 * Dagger factory for ToggleOptionUseCase: get resolves a SettingsRepository, and newInstance wraps
 * the constructor for direct use.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class ToggleOptionUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public ToggleOptionUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static ToggleOptionUseCaseFactory create(Provider sourceProvider) {
      return new ToggleOptionUseCaseFactory(sourceProvider);
   }

   public static ToggleOptionUseCase newInstance(SettingsRepository repository) {
      return new ToggleOptionUseCase(repository);
   }

   /**
    * A new use case comes from each call, and a provider of the wrong type throws
    * ClassCastException at this cast.
    */
   @Override
   public ToggleOptionUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
