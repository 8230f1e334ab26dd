/*
 * Dagger factory that turns a SettingsRepository provider into FlagUseCase instances, with
 * newInstance usable directly from an already held repository.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class FlagUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public FlagUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static FlagUseCaseFactory create(Provider sourceProvider) {
      return new FlagUseCaseFactory(sourceProvider);
   }

   public static FlagUseCase newInstance(SettingsRepository repository) {
      return new FlagUseCase(repository);
   }

   /**
    * Reads the provider anew each call, and the cast throws ClassCastException on a mismatched
    * type.
    */
   @Override
   public FlagUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
