/*
 * Fills the injectable fields of a PlacesSearchFragment for Dagger. The injector stores two
 * providers, one for the DispatchingAndroidInjector and one for the ViewModelFactory.
 * injectMembers first sets the fragment's Android injector through the dagger.android support
 * injector, then assigns the view model factory. Both fields must be set before the fragment uses
 * them.
 */
package eu.eldenia.app.feature.weather.search;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public final class PlacesSearchFragment_MembersInjector implements MembersInjector<PlacesSearchFragment> {
  /**
   * Supplies the dispatching injector, which the fragment base class uses to inject its own
   * children.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PlacesSearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PlacesSearchFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PlacesSearchFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PlacesSearchFragment instance) {
    // The fragment base class's field is filled before the fragment's own field, following the
    // class hierarchy from superclass to subclass.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so viewModelFactory must stay
   * non-private and the fragment must stay in this package.
   */
  public static void injectViewModelFactory(PlacesSearchFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
