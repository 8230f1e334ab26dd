/*
 * Dagger factory that yields an OfflineMapsRootViewModel by taking the fragment and a
 * ViewModelFactory from their providers and passing both to the module companion's provide method.
 * Each get call reads both providers again and delegates, so no instance is cached here.
 */
package eu.eldenia.app.feature.offlinemaps.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class OfflineMapsRootFragmentModule_Companion_ProvideOfflineMapsViewModelFactory implements Factory<OfflineMapsRootViewModel> {
  private final Provider<OfflineMapsRootFragment> targetProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public OfflineMapsRootFragmentModule_Companion_ProvideOfflineMapsViewModelFactory(
      Provider<OfflineMapsRootFragment> targetProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.targetProvider = targetProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OfflineMapsRootViewModel get() {
    // The fragment provider is resolved first, then the factory provider, on every call.
    return provideOfflineMapsViewModel(targetProvider.get(), factoryProvider.get());
  }

  public static OfflineMapsRootFragmentModule_Companion_ProvideOfflineMapsViewModelFactory create(
      Provider<OfflineMapsRootFragment> targetProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new OfflineMapsRootFragmentModule_Companion_ProvideOfflineMapsViewModelFactory(targetProvider, factoryProvider);
  }

  public static OfflineMapsRootViewModel provideOfflineMapsViewModel(
      OfflineMapsRootFragment fragment, ViewModelFactory factory) {
    // checkNotNullFromProvides throws if the companion method returns null, so callers never
    // receive a null view model.
    return Preconditions.checkNotNullFromProvides(OfflineMapsRootFragmentModule.Companion.provideOfflineMapsViewModel(fragment, factory));
  }
}
