package app.viewmodel;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import app.dateformat.DateFormatter;
import app.preferences2.PreferencesStore;

/**
 * The providers are only read inside get(), so a wrongly bound provider fails there, not in
 * create().
 */
public final class ResourcesViewModelFactory implements w7.d_2 {
  public final qp.a_2 repositoryProvider;

  public final qp.a_2 resourcesProvider;

  public final qp.a_2 trackerProvider;

  public ResourcesViewModelFactory(qp.a_2 repositoryProvider,
      qp.a_2 resourcesProvider, qp.a_2 trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Providers are read in order: repository, resources, tracker. The repository must be an
   * app.preferences2.PreferencesStore, and the tracker a DateFormatter.
   */
  @Override
  public ViewModel get() {
    return provideViewModel((PreferencesStore) repositoryProvider.get(), (Resources) resourcesProvider.get(), (DateFormatter) trackerProvider.get());
  }

  public static ResourcesViewModelFactory create(
      qp.a_2 repositoryProvider, qp.a_2 resourcesProvider,
      qp.a_2 trackerProvider) {
    return new ResourcesViewModelFactory(repositoryProvider, resourcesProvider, trackerProvider);
  }

  public static ViewModel provideViewModel(PreferencesStore repository, Resources resources,
      DateFormatter tracker) {
    return (ViewModel) w7.g_2.d(ComponentViewModels.createViewModel(repository, resources, tracker));
  }
}
