/*
 * Dagger factory for EditPhotoUseCase that wraps one raw provider of SettingsRepository; create
 * and the constructor are interchangeable ways to build the factory itself.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SettingsRepository;

public final class EditPhotoUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public EditPhotoUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static EditPhotoUseCaseFactory create(Provider sourceProvider) {
      return new EditPhotoUseCaseFactory(sourceProvider);
   }

   public static EditPhotoUseCase newInstance(SettingsRepository repository) {
      return new EditPhotoUseCase(repository);
   }

   /**
    * Builds a fresh EditPhotoUseCase per call; a provider of the wrong type surfaces as
    * ClassCastException here.
    */
   @Override
   public EditPhotoUseCase get() {
      return newInstance((SettingsRepository)this.sourceProvider.get());
   }
}
