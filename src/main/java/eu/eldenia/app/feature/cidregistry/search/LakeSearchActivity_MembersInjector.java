/*
 * Fills the injected fields of a LakeSearchActivity: first the DispatchingAndroidInjector through
 * ActivityInjector, then the viewModel field with the value from its provider.
 */
package eu.eldenia.app.feature.cidregistry.search;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import eu.eldenia.core.presentation.activity.ActivityInjector;

import javax.inject.Provider;

public final class LakeSearchActivity_MembersInjector implements MembersInjector<LakeSearchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LakeSearchViewModel> viewModelProvider;

  public LakeSearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LakeSearchViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LakeSearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LakeSearchViewModel> viewModelProvider) {
    return new LakeSearchActivity_MembersInjector(androidInjectorProvider, viewModelProvider);
  }

  /**
   * The order is fixed: the android injector is set first, then the view model. Each call resolves
   * both providers anew.
   */
  @Override
  public void injectMembers(LakeSearchActivity instance) {
    ActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes the field directly, so viewModel on LakeSearchActivity must be visible from this
   * package.
   */
  public static void injectViewModel(LakeSearchActivity instance, LakeSearchViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
