/*
 * Dagger factory that builds CastingRadiusUseCase objects from a SettingsRepository; create wraps
 * the constructor, and newInstance builds one directly from a repository.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class CastingRadiusUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public CastingRadiusUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static CastingRadiusUseCaseFactory create(Provider sourceProvider) {
      return new CastingRadiusUseCaseFactory(sourceProvider);
   }

   public static CastingRadiusUseCase newInstance(SettingsRepository repository) {
      return new CastingRadiusUseCase(repository);
   }

   /**
    * Asks the raw provider again on every call and casts its result, so a provider of another type
    * fails here with ClassCastException.
    */
   @Override
   public CastingRadiusUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
