/*
 * Dagger factory for CountrySelectionViewModel. get casts the values of its two providers and
 * hands them to the static provideLoader, which calls the constructor, so each get returns a new
 * view model.
 */
package app.countryselection;

import app.country2.ScreenFactory;
import app.country3.PreferencesStore;

public final class LoaderFactory implements dagger.internal.Factory {
  public final javax.inject.Provider storageProvider;

  public final javax.inject.Provider presenterProvider;

  public LoaderFactory(javax.inject.Provider storageProvider,
      javax.inject.Provider presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CountrySelectionViewModel get() {
    // storageProvider must yield a PreferencesStore and presenterProvider a ScreenFactory, or the
    // cast throws ClassCastException.
    return provideLoader((PreferencesStore) storageProvider.get(), (ScreenFactory) presenterProvider.get());
  }

  public static LoaderFactory create(javax.inject.Provider storageProvider,
      javax.inject.Provider presenterProvider) {
    return new LoaderFactory(storageProvider, presenterProvider);
  }

  public static CountrySelectionViewModel provideLoader(PreferencesStore storage,
      ScreenFactory presenter) {
    return new CountrySelectionViewModel(storage, presenter);
  }
}
