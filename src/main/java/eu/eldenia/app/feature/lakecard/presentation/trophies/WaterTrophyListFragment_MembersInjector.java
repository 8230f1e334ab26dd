/*
 * Fills the injectable fields of a WaterTrophyListFragment. injectMembers sets the Android
 * injector through DaggerFragment_MembersInjector and then the view model factory, each taken from
 * its provider at the time of injection. create only stores the two providers.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class WaterTrophyListFragment_MembersInjector implements MembersInjector<WaterTrophyListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WaterTrophyListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WaterTrophyListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WaterTrophyListFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WaterTrophyListFragment instance) {
    // Superclass members are injected first, so the inherited injector is in place before the
    // fragment's own field is set.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WaterTrophyListFragment instance,
      ViewModelFactory viewModelFactory) {
    // Plain field assignment needs viewModelFactory to be visible in this package, and the field
    // stays null until injection.
    instance.viewModelFactory = viewModelFactory;
  }
}
