/*
 * Dagger factory for GetMapSettingsUseCase; get asks its raw provider for a SettingsRepository and
 * hands it to newInstance, which just calls the constructor.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class GetMapSettingsUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public GetMapSettingsUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static GetMapSettingsUseCaseFactory create(Provider sourceProvider) {
      return new GetMapSettingsUseCaseFactory(sourceProvider);
   }

   public static GetMapSettingsUseCase newInstance(SettingsRepository repository) {
      return new GetMapSettingsUseCase(repository);
   }

   /**
    * A new use case comes back from each call; if the provider yields a non-repository object, the
    * cast throws ClassCastException.
    */
   @Override
   public GetMapSettingsUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
