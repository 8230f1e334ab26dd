/*
 * Dagger factory for ObserveItemsUseCase; get asks the provider for a SettingsRepository, and
 * newInstance builds the use case straight from one.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class ObserveItemsUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public ObserveItemsUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static ObserveItemsUseCaseFactory create(Provider sourceProvider) {
      return new ObserveItemsUseCaseFactory(sourceProvider);
   }

   public static ObserveItemsUseCase newInstance(SettingsRepository repository) {
      return new ObserveItemsUseCase(repository);
   }

   /**
    * Each call yields a new instance, and the provider result is cast, so a wrong type fails with
    * ClassCastException.
    */
   @Override
   public ObserveItemsUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
