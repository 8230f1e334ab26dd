/*
 * Fills the injectable fields of an OfflineMapsRootFragment. injectMembers resolves both providers
 * at call time and writes the Android injector through DaggerFragment_MembersInjector before
 * setting viewModel, so a fragment that passes through here ends with both fields set.
 */
package eu.eldenia.app.feature.offlinemaps.root;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OfflineMapsRootFragment_MembersInjector implements MembersInjector<OfflineMapsRootFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<OfflineMapsRootViewModel> viewModelProvider;

  public OfflineMapsRootFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OfflineMapsRootViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(OfflineMapsRootFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<OfflineMapsRootFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OfflineMapsRootViewModel> viewModelProvider) {
    return new OfflineMapsRootFragment_MembersInjector(androidInjectorProvider, viewModelProvider);
  }

  public static void injectViewModel(
      OfflineMapsRootFragment instance, OfflineMapsRootViewModel viewModel) {
    // This is a direct field write, so viewModel must stay visible to this package; making it
    // private breaks this line.
    instance.viewModel = viewModel;
  }
}
