/*
 * Dagger factory for ToggleFlagUseCase wrapping one raw SettingsRepository provider; newInstance
 * lets a caller build the use case from a repository directly.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class ToggleFlagUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public ToggleFlagUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static ToggleFlagUseCaseFactory create(Provider sourceProvider) {
      return new ToggleFlagUseCaseFactory(sourceProvider);
   }

   public static ToggleFlagUseCase newInstance(SettingsRepository repository) {
      return new ToggleFlagUseCase(repository);
   }

   /**
    * Asks the provider on every call, so each result is a new use case; a mismatched type fails
    * the cast.
    */
   @Override
   public ToggleFlagUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
