package eu.eldenia.app.feature.weather.places;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.f_2;

import u7.a_2;

import viewmodel.ViewModelFactory;

public final class PlacesFragment_MembersInjector implements a_2 {
  private final qp.a_2 androidInjectorProvider;

  private final qp.a_2 viewModelFactoryProvider;

  public PlacesFragment_MembersInjector(
      qp.a_2 androidInjectorProvider,
      qp.a_2 viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Untyped entry point. Passing anything but a PlacesFragment throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((PlacesFragment) instance);
  }

  /**
   * Sets the Android injector first, then the view model factory. Each call takes fresh values
   * from the providers.
   */
  public void injectMembers(PlacesFragment instance) {
    f_2.a(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static a_2 create(
      qp.a_2 androidInjectorProvider,
      qp.a_2 viewModelFactoryProvider) {
    return new PlacesFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Writes the field directly, so viewModelFactory must stay visible to this package, not private.
   */
  public static void injectViewModelFactory(PlacesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
