/*
 * Dagger factory for OfflineMapsRootViewModel that joins the fragment and a ViewModelFactory from
 * its providers and delegates to OfflineMapsRootFragmentModule's static provide method, not its
 * companion. Each get resolves both providers again, so no instance is held here.
 */
package eu.eldenia.app.feature.offlinemaps.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class OfflineMapsRootFragmentModule_ProvideOfflineMapsViewModelFactory implements Factory<OfflineMapsRootViewModel> {
  private final Provider<OfflineMapsRootFragment> targetProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public OfflineMapsRootFragmentModule_ProvideOfflineMapsViewModelFactory(
      Provider<OfflineMapsRootFragment> targetProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.targetProvider = targetProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OfflineMapsRootViewModel get() {
    // Both providers are resolved on every call; any caching rests with the providers themselves.
    return provideOfflineMapsViewModel(targetProvider.get(), factoryProvider.get());
  }

  public static OfflineMapsRootFragmentModule_ProvideOfflineMapsViewModelFactory create(
      Provider<OfflineMapsRootFragment> targetProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new OfflineMapsRootFragmentModule_ProvideOfflineMapsViewModelFactory(targetProvider, factoryProvider);
  }

  public static OfflineMapsRootViewModel provideOfflineMapsViewModel(
      OfflineMapsRootFragment fragment, ViewModelFactory factory) {
    // A null from the module method is turned into an exception here, never passed on.
    return Preconditions.checkNotNullFromProvides(OfflineMapsRootFragmentModule.provideOfflineMapsViewModel(fragment, factory));
  }
}
