/*
 * Dagger factory for SetCastingRadiusUseCase; get casts the provider's value to SettingsRepository
 * and hands it to newInstance, which calls the constructor.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class SetCastingRadiusUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public SetCastingRadiusUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static SetCastingRadiusUseCaseFactory create(Provider sourceProvider) {
      return new SetCastingRadiusUseCaseFactory(sourceProvider);
   }

   public static SetCastingRadiusUseCase newInstance(SettingsRepository repository) {
      return new SetCastingRadiusUseCase(repository);
   }

   /**
    * Called per injection: it asks the provider each time and returns a new use case, failing with
    * ClassCastException on a mismatched type.
    */
   @Override
   public SetCastingRadiusUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
