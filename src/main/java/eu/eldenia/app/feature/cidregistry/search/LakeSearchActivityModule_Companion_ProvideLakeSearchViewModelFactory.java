/*
 * A Dagger Factory that yields the activity-scoped LakeSearchViewModel. get pulls the activity and
 * the ViewModelFactory from their providers and hands them to the Companion, which resolves the
 * view model through ViewModelProviders.
 */
package eu.eldenia.app.feature.cidregistry.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class LakeSearchActivityModule_Companion_ProvideLakeSearchViewModelFactory implements Factory<LakeSearchViewModel> {
  private final Provider<LakeSearchActivity> targetProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public LakeSearchActivityModule_Companion_ProvideLakeSearchViewModelFactory(
      Provider<LakeSearchActivity> targetProvider, Provider<ViewModelFactory> factoryProvider) {
    this.targetProvider = targetProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LakeSearchViewModel get() {
    // Repeated get calls on the same activity return the same instance held in its ViewModelStore.
    // The ViewModel-typed factory classes in this package differ: they construct a new object each
    // time.
    return provideLakeSearchViewModel(targetProvider.get(), factoryProvider.get());
  }

  public static LakeSearchActivityModule_Companion_ProvideLakeSearchViewModelFactory create(
      Provider<LakeSearchActivity> targetProvider, Provider<ViewModelFactory> factoryProvider) {
    return new LakeSearchActivityModule_Companion_ProvideLakeSearchViewModelFactory(targetProvider, factoryProvider);
  }

  public static LakeSearchViewModel provideLakeSearchViewModel(LakeSearchActivity target,
      ViewModelFactory factory) {
    return Preconditions.checkNotNullFromProvides(LakeSearchActivityModule.Companion.provideLakeSearchViewModel(target, factory));
  }
}
