package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.location2.DateFormatter2;
import app.preferences2.PreferencesStore;

/**
 * Construction only stores providers. Each one is read on every get().
 */
public final class PresenterViewModelFactory implements w7.d_2 {
  public final qp.a_2 repositoryProvider;

  public final qp.a_2 presenterProvider;

  public PresenterViewModelFactory(qp.a_2 repositoryProvider,
      qp.a_2 presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * repositoryProvider must yield an app.preferences2.PreferencesStore, and presenterProvider an
   * app.location2.DateFormatter2. A mismatch throws ClassCastException here.
   */
  @Override
  public ViewModel get() {
    return provideViewModel((PreferencesStore) repositoryProvider.get(), (DateFormatter2) presenterProvider.get());
  }

  public static PresenterViewModelFactory create(
      qp.a_2 repositoryProvider,
      qp.a_2 presenterProvider) {
    return new PresenterViewModelFactory(repositoryProvider, presenterProvider);
  }

  public static ViewModel provideViewModel(PreferencesStore repository, DateFormatter2 presenter) {
    return (ViewModel) w7.g_2.d(DateTimeViewModels.createViewModel(repository, presenter));
  }
}
