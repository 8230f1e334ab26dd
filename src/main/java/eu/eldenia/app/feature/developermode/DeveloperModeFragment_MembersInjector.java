/*
 * Fills the injectable fields of a DeveloperModeFragment. The Android injector goes in through the
 * support library's DaggerFragment injector, then a ViewModelFactory and a ConsentFlow are written
 * straight into fields. injectMembers reads each of the three providers once per call, so a
 * fragment injected twice gets fresh values unless the providers are scoped.
 */
package eu.eldenia.app.feature.developermode;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import app.permissions.ConsentFlow;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperModeFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider androidInjectorProvider;

  private final javax.inject.Provider viewModelFactoryProvider;

  private final javax.inject.Provider permissionManagerProvider;

  public DeveloperModeFragment_MembersInjector(
      javax.inject.Provider androidInjectorProvider,
      javax.inject.Provider viewModelFactoryProvider,
      javax.inject.Provider permissionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider androidInjectorProvider,
      javax.inject.Provider viewModelFactoryProvider,
      javax.inject.Provider permissionManagerProvider) {
    return new DeveloperModeFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped MembersInjector entry point casts to DeveloperModeFragment, so passing any other
    // object throws ClassCastException.
    injectMembers((DeveloperModeFragment) instance);
  }

  public void injectMembers(DeveloperModeFragment instance) {
    // Hands the fragment its Android injector through the support library's injector
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    // The fragment's own fields are set after the inherited Android injector. The static helpers
    // below assign them directly, so these fields need at least package access.
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
    injectPermissionManager(instance, (ConsentFlow) permissionManagerProvider.get());
  }

  public static void injectViewModelFactory(DeveloperModeFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionManager(DeveloperModeFragment instance,
      ConsentFlow permissionManager) {
    // The ConsentFlow is stored in the field named permissionManager, so code in the fragment
    // reads it under that name.
    instance.permissionManager = permissionManager;
  }
}
