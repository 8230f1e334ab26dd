/*
 * Fills the injectable fields of an OfflineMapsNavigationFragment. injectMembers first sets the
 * fragment's Android injector through DaggerFragment_MembersInjector, then assigns its viewModel
 * field from the view-model provider. create and the constructor only store the two providers.
 */
package eu.eldenia.app.feature.offlinemaps.navigation;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OfflineMapsNavigationFragment_MembersInjector implements MembersInjector<OfflineMapsNavigationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<OfflineMapsNavigationViewModel> viewModelProvider;

  public OfflineMapsNavigationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OfflineMapsNavigationViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OfflineMapsNavigationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OfflineMapsNavigationViewModel> viewModelProvider) {
    return new OfflineMapsNavigationFragment_MembersInjector(androidInjectorProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(OfflineMapsNavigationFragment instance) {
    // The Android injector is set before the view model, so the dagger.android field is in place
    // ahead of the feature's own field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(OfflineMapsNavigationFragment instance,
      OfflineMapsNavigationViewModel viewModel) {
    // This writes the field directly, so viewModel must be reachable from this package and cannot
    // be private.
    instance.viewModel = viewModel;
  }
}
