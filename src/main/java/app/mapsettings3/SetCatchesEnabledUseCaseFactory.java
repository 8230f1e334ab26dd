/*
 * Dagger factory for SetCatchesEnabledUseCase built over one raw SettingsRepository provider;
 * newInstance builds the use case directly from a repository.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class SetCatchesEnabledUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public SetCatchesEnabledUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static SetCatchesEnabledUseCaseFactory create(Provider sourceProvider) {
      return new SetCatchesEnabledUseCaseFactory(sourceProvider);
   }

   public static SetCatchesEnabledUseCase newInstance(SettingsRepository repository) {
      return new SetCatchesEnabledUseCase(repository);
   }

   /**
    * Each call resolves the provider again and constructs a new use case; a wrong provider type
    * fails at this cast with ClassCastException.
    */
   @Override
   public SetCatchesEnabledUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
