/*
 * Fills the injectable fields of a ThreeDimensionalBathymetryPopupFragment after the fragment
 * exists. injectMembers first sets the Android injector through DaggerFragment_MembersInjector and
 * then sets the view model factory. Both values come from providers resolved at injection time, so
 * each injection fetches new instances unless the providers return shared ones.
 */
package eu.eldenia.app.feature.lakecard.presentation.popup;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class ThreeDimensionalBathymetryPopupFragment_MembersInjector implements MembersInjector<ThreeDimensionalBathymetryPopupFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ThreeDimensionalBathymetryPopupFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ThreeDimensionalBathymetryPopupFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ThreeDimensionalBathymetryPopupFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ThreeDimensionalBathymetryPopupFragment instance) {
    // The inherited injector is set before this class's own field, following superclass-first
    // order.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ThreeDimensionalBathymetryPopupFragment instance, ViewModelFactory viewModelFactory) {
    // The field is written directly, so viewModelFactory must stay visible within this package; it
    // stays null until this runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
