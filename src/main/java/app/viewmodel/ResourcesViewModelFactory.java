/*
 * Dagger factory that returns a ViewModel built by ComponentViewModels.createViewModel from a
 * PreferencesStore, Android Resources and a DateFormatter. get casts the three provider values in
 * that order and calls the static provideViewModel, which rejects a null result through
 * checkNotNullFromProvides.
 */
package app.viewmodel;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import app.dateformat.DateFormatter;
import app.preferences2.PreferencesStore;

public final class ResourcesViewModelFactory implements dagger.internal.Factory {
  public final javax.inject.Provider repositoryProvider;

  public final javax.inject.Provider resourcesProvider;

  public final javax.inject.Provider trackerProvider;

  public ResourcesViewModelFactory(javax.inject.Provider repositoryProvider,
      javax.inject.Provider resourcesProvider, javax.inject.Provider trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ViewModel get() {
    // trackerProvider must yield an app.dateformat.DateFormatter, and a wrong type throws
    // ClassCastException before any view model is built.
    return provideViewModel((PreferencesStore) repositoryProvider.get(), (Resources) resourcesProvider.get(), (DateFormatter) trackerProvider.get());
  }

  public static ResourcesViewModelFactory create(
      javax.inject.Provider repositoryProvider, javax.inject.Provider resourcesProvider,
      javax.inject.Provider trackerProvider) {
    return new ResourcesViewModelFactory(repositoryProvider, resourcesProvider, trackerProvider);
  }

  public static ViewModel provideViewModel(PreferencesStore repository, Resources resources,
      DateFormatter tracker) {
    // The argument order is repository, resources, tracker, the same as in get.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ComponentViewModels.createViewModel(repository, resources, tracker));
  }
}
