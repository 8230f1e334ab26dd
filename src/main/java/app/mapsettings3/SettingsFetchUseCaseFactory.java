/*
 * Dagger factory for SettingsFetchUseCase; get pulls a SettingsRepository from the raw provider
 * and builds the use case through newInstance.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class SettingsFetchUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public SettingsFetchUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static SettingsFetchUseCaseFactory create(Provider sourceProvider) {
      return new SettingsFetchUseCaseFactory(sourceProvider);
   }

   public static SettingsFetchUseCase newInstance(SettingsRepository repository) {
      return new SettingsFetchUseCase(repository);
   }

   /**
    * Returns a new use case on each call; if the provider yields another type, the cast throws
    * ClassCastException.
    */
   @Override
   public SettingsFetchUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
