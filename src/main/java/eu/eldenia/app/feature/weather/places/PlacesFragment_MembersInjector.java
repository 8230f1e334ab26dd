/*
 * Fills the injectable fields of a PlacesFragment: the DispatchingAndroidInjector that
 * DaggerFragment uses, and the viewModelFactory field. The Object overload casts its argument and
 * forwards to the typed overload. That overload reads each provider once per call and writes the
 * injector first, then the view model factory. injectViewModelFactory is static, so it can set the
 * field without an injector instance.
 */
package eu.eldenia.app.feature.weather.places;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public final class PlacesFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider androidInjectorProvider;

  private final javax.inject.Provider viewModelFactoryProvider;

  public PlacesFragment_MembersInjector(
      javax.inject.Provider androidInjectorProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a PlacesFragment throws ClassCastException here.
    injectMembers((PlacesFragment) instance);
  }

  public void injectMembers(PlacesFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static MembersInjector create(
      javax.inject.Provider androidInjectorProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    return new PlacesFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(PlacesFragment instance,
      ViewModelFactory viewModelFactory) {
    // This writes the field directly, so viewModelFactory must be visible from this package and
    // cannot be private in PlacesFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
