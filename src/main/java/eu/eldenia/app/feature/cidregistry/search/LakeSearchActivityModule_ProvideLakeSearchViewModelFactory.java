/*
 * A Dagger Factory that yields the LakeSearchViewModel looked up through the activity and a
 * ViewModelFactory. It goes through the outer module's static method rather than calling the
 * Companion directly, and both routes end at ViewModelProviders.
 */
package eu.eldenia.app.feature.cidregistry.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class LakeSearchActivityModule_ProvideLakeSearchViewModelFactory implements Factory<LakeSearchViewModel> {
  private final Provider<LakeSearchActivity> targetProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public LakeSearchActivityModule_ProvideLakeSearchViewModelFactory(
      Provider<LakeSearchActivity> targetProvider, Provider<ViewModelFactory> factoryProvider) {
    this.targetProvider = targetProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LakeSearchViewModel get() {
    // The lookup goes through the activity's ViewModelStore, so repeated calls for the same
    // activity return one shared instance. The activity must be available from its provider when
    // get runs.
    return provideLakeSearchViewModel(targetProvider.get(), factoryProvider.get());
  }

  public static LakeSearchActivityModule_ProvideLakeSearchViewModelFactory create(
      Provider<LakeSearchActivity> targetProvider, Provider<ViewModelFactory> factoryProvider) {
    return new LakeSearchActivityModule_ProvideLakeSearchViewModelFactory(targetProvider, factoryProvider);
  }

  public static LakeSearchViewModel provideLakeSearchViewModel(LakeSearchActivity target,
      ViewModelFactory factory) {
    return Preconditions.checkNotNullFromProvides(LakeSearchActivityModule.provideLakeSearchViewModel(target, factory));
  }
}
