/*
 * Dagger factory for SetDepthLabelsEnabledUseCase: get resolves a SettingsRepository from its raw
 * provider and passes it to newInstance, which can also be called directly.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class SetDepthLabelsEnabledUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public SetDepthLabelsEnabledUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static SetDepthLabelsEnabledUseCaseFactory create(Provider sourceProvider) {
      return new SetDepthLabelsEnabledUseCaseFactory(sourceProvider);
   }

   public static SetDepthLabelsEnabledUseCase newInstance(SettingsRepository repository) {
      return new SetDepthLabelsEnabledUseCase(repository);
   }

   /**
    * Nothing is cached: every call asks the provider and builds a new use case, and a
    * non-repository value fails the cast with ClassCastException.
    */
   @Override
   public SetDepthLabelsEnabledUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
