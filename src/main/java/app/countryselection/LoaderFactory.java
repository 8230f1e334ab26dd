package app.countryselection;

import app.country2.ScreenFactory;
import app.country3.PreferencesStore;

/**
 * Each get() returns a new CountrySelectionViewModel.
 */
public final class LoaderFactory implements w7.d_2 {
  public final qp.a_2 storageProvider;

  public final qp.a_2 presenterProvider;

  public LoaderFactory(qp.a_2 storageProvider,
      qp.a_2 presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * storageProvider must yield an app.country3.PreferencesStore and presenterProvider a
   * ScreenFactory; otherwise the cast throws here.
   */
  @Override
  public CountrySelectionViewModel get() {
    return provideLoader((PreferencesStore) storageProvider.get(), (ScreenFactory) presenterProvider.get());
  }

  public static LoaderFactory create(qp.a_2 storageProvider,
      qp.a_2 presenterProvider) {
    return new LoaderFactory(storageProvider, presenterProvider);
  }

  public static CountrySelectionViewModel provideLoader(PreferencesStore storage,
      ScreenFactory presenter) {
    return new CountrySelectionViewModel(storage, presenter);
  }
}
