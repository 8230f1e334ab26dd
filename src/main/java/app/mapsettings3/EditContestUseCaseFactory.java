/*
 * Dagger factory for EditContestUseCase; get pulls a SettingsRepository from the provider, and
 * newInstance can also be called directly with a repository.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class EditContestUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public EditContestUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static EditContestUseCaseFactory create(Provider sourceProvider) {
      return new EditContestUseCaseFactory(sourceProvider);
   }

   public static EditContestUseCase newInstance(SettingsRepository repository) {
      return new EditContestUseCase(repository);
   }

   /**
    * Each call builds a new use case, and the cast fails at runtime if the provider yields
    * something other than a SettingsRepository.
    */
   @Override
   public EditContestUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
