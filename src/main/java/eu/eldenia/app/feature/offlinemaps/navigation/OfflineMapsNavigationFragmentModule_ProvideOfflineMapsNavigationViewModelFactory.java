/*
 * Supplies an OfflineMapsNavigationViewModel to Dagger by passing a fragment and a
 * ViewModelFactory to the static provide method on OfflineMapsNavigationFragmentModule itself, not
 * its Companion. Both providers stay untouched until get(), which reads each once per call.
 */
package eu.eldenia.app.feature.offlinemaps.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class OfflineMapsNavigationFragmentModule_ProvideOfflineMapsNavigationViewModelFactory implements Factory<OfflineMapsNavigationViewModel> {
  private final Provider<OfflineMapsNavigationFragment> targetProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public OfflineMapsNavigationFragmentModule_ProvideOfflineMapsNavigationViewModelFactory(
      Provider<OfflineMapsNavigationFragment> targetProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.targetProvider = targetProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OfflineMapsNavigationViewModel get() {
    return provideOfflineMapsNavigationViewModel(targetProvider.get(), factoryProvider.get());
  }

  public static OfflineMapsNavigationFragmentModule_ProvideOfflineMapsNavigationViewModelFactory create(
      Provider<OfflineMapsNavigationFragment> targetProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new OfflineMapsNavigationFragmentModule_ProvideOfflineMapsNavigationViewModelFactory(targetProvider, factoryProvider);
  }

  public static OfflineMapsNavigationViewModel provideOfflineMapsNavigationViewModel(
      OfflineMapsNavigationFragment target, ViewModelFactory factory) {
    // A null return from the module method makes checkNotNullFromProvides throw, so get() and
    // direct callers both get a non-null view model or an exception.
    return Preconditions.checkNotNullFromProvides(OfflineMapsNavigationFragmentModule.provideOfflineMapsNavigationViewModel(target, factory));
  }
}
