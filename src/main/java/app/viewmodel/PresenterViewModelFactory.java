/*
 * Dagger factory that returns a ViewModel built by DateTimeViewModels.createViewModel from an
 * app.preferences2.PreferencesStore and a DateFormatter2. get casts its two provider values and
 * delegates to the static provideViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.location2.DateFormatter2;
import app.preferences2.PreferencesStore;

public final class PresenterViewModelFactory implements dagger.internal.Factory {
  public final javax.inject.Provider repositoryProvider;

  public final javax.inject.Provider presenterProvider;

  public PresenterViewModelFactory(javax.inject.Provider repositoryProvider,
      javax.inject.Provider presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewModel get() {
    // repositoryProvider must yield the PreferencesStore and presenterProvider the DateFormatter2,
    // or the cast throws ClassCastException.
    return provideViewModel((PreferencesStore) repositoryProvider.get(), (DateFormatter2) presenterProvider.get());
  }

  public static PresenterViewModelFactory create(
      javax.inject.Provider repositoryProvider,
      javax.inject.Provider presenterProvider) {
    return new PresenterViewModelFactory(repositoryProvider, presenterProvider);
  }

  public static ViewModel provideViewModel(PreferencesStore repository, DateFormatter2 presenter) {
    // checkNotNullFromProvides throws NullPointerException if createViewModel returns null, so get
    // never returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DateTimeViewModels.createViewModel(repository, presenter));
  }
}
