/*
 * Fills the injected fields of a WeatherNavigationFragment that already exists, rather than
 * constructing one. Three providers are stored at construction, and injectMembers resolves each
 * and writes the results into the fragment. It hands the Android injector field to
 * DaggerFragment_MembersInjector and sets the view model factory and permission manager fields
 * through the two static helpers, which other code can also call to set a single field.
 */
package eu.eldenia.app.feature.weather;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import app.permissions.ConsentFlow;

import javax.inject.Provider;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public final class WeatherNavigationFragment_MembersInjector implements MembersInjector<WeatherNavigationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Named for a permission manager but supplies a ConsentFlow; its value lands in the fragment's
   * permissionManager field.
   */
  private final Provider<ConsentFlow> permissionManagerProvider;

  public WeatherNavigationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConsentFlow> permissionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<WeatherNavigationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConsentFlow> permissionManagerProvider) {
    return new WeatherNavigationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(WeatherNavigationFragment instance) {
    // Fields are set in a fixed order: android injector through
    // DaggerFragment_MembersInjector.injectAndroidInjector, then the view model factory, then the
    // permission manager. Each provider is called once per injection.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  /**
   * Writes straight to the field, so the field must be visible from this package; a null argument
   * is stored as it is.
   */
  public static void injectPermissionManager(WeatherNavigationFragment instance,
      ConsentFlow permissionManager) {
    instance.permissionManager = permissionManager;
  }

  /**
   * Does the same direct field write as injectPermissionManager, here for the view model factory.
   */
  public static void injectViewModelFactory(WeatherNavigationFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
