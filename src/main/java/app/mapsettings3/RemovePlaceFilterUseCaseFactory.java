/*
 * Dagger factory for RemovePlaceFilterUseCase: get resolves a SettingsRepository from its raw
 * provider, and newInstance builds the use case directly from a repository.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class RemovePlaceFilterUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public RemovePlaceFilterUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static RemovePlaceFilterUseCaseFactory create(Provider sourceProvider) {
      return new RemovePlaceFilterUseCaseFactory(sourceProvider);
   }

   public static RemovePlaceFilterUseCase newInstance(SettingsRepository repository) {
      return new RemovePlaceFilterUseCase(repository);
   }

   /**
    * A new use case per call; a provider yielding another type makes the cast throw
    * ClassCastException.
    */
   @Override
   public RemovePlaceFilterUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
