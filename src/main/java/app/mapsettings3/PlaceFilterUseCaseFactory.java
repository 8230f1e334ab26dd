/*
 * Dagger factory for PlaceFilterUseCase that wraps one raw SettingsRepository provider;
 * newInstance builds the use case without going through a provider.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class PlaceFilterUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public PlaceFilterUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static PlaceFilterUseCaseFactory create(Provider sourceProvider) {
      return new PlaceFilterUseCaseFactory(sourceProvider);
   }

   public static PlaceFilterUseCase newInstance(SettingsRepository repository) {
      return new PlaceFilterUseCase(repository);
   }

   /**
    * Queries the provider on each call, so each result is a new use case, and the cast rejects any
    * other type.
    */
   @Override
   public PlaceFilterUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
