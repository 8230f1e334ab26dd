package eu.eldenia.app.feature.developermode;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.f_2;

import app.permissions.ConsentFlow;

import u7.a_2;

import viewmodel.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperModeFragment_MembersInjector implements a_2 {
  // Fills the fields of a DeveloperModeFragment that the caller supplies; no fragment is created
  // here.
  private final qp.a_2 androidInjectorProvider;

  private final qp.a_2 viewModelFactoryProvider;

  private final qp.a_2 permissionManagerProvider;

  public DeveloperModeFragment_MembersInjector(
      qp.a_2 androidInjectorProvider,
      qp.a_2 viewModelFactoryProvider,
      qp.a_2 permissionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static a_2 create(
      qp.a_2 androidInjectorProvider,
      qp.a_2 viewModelFactoryProvider,
      qp.a_2 permissionManagerProvider) {
    return new DeveloperModeFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a DeveloperModeFragment fails here with a ClassCastException.
    injectMembers((DeveloperModeFragment) instance);
  }

  public void injectMembers(DeveloperModeFragment instance) {
    // Hands the fragment its Android injector through the support library's injector
    f_2.a(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    // After the Android injector, the view model factory and then the permission manager are set,
    // each provider being read once per injection.
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
    injectPermissionManager(instance, (ConsentFlow) permissionManagerProvider.get());
  }

  public static void injectViewModelFactory(DeveloperModeFragment instance,
      ViewModelFactory viewModelFactory) {
    // This writes the field directly, so viewModelFactory and permissionManager must stay
    // non-private for this class to compile.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionManager(DeveloperModeFragment instance,
      ConsentFlow permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
