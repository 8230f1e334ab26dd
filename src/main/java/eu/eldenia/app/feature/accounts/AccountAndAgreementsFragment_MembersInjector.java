package eu.eldenia.app.feature.accounts;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.f_2;

import viewmodel.ViewModelFactory;

import u7.a_2;

public final class AccountAndAgreementsFragment_MembersInjector implements a_2 {
  private final qp.a_2 androidInjectorProvider;

  private final qp.a_2 viewModelFactoryProvider;

  public AccountAndAgreementsFragment_MembersInjector(
      qp.a_2 androidInjectorProvider,
      qp.a_2 viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static a_2 create(
      qp.a_2 androidInjectorProvider,
      qp.a_2 viewModelFactoryProvider) {
    return new AccountAndAgreementsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Any object other than an AccountAndAgreementsFragment throws ClassCastException in this cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((AccountAndAgreementsFragment) instance);
  }

  public void injectMembers(AccountAndAgreementsFragment instance) {
    // The Android injector is set before viewModelFactory, and both providers are queried again on
    // every injectMembers call.
    f_2.a(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  /**
   * The field is written directly, so viewModelFactory must stay non-private.
   */
  public static void injectViewModelFactory(AccountAndAgreementsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
