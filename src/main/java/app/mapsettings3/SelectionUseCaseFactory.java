/*
 * Dagger factory for SelectionUseCase holding one raw SettingsRepository provider; create and
 * newInstance are static entry points to the factory and to the use case.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class SelectionUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public SelectionUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static SelectionUseCaseFactory create(Provider sourceProvider) {
      return new SelectionUseCaseFactory(sourceProvider);
   }

   public static SelectionUseCase newInstance(SettingsRepository repository) {
      return new SelectionUseCase(repository);
   }

   /**
    * Builds a new SelectionUseCase each call, and the cast throws if the provider yields a
    * non-repository object.
    */
   @Override
   public SelectionUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
