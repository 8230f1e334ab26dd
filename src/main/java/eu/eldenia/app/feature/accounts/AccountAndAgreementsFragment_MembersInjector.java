/*
 * Fills the injectable fields of an AccountAndAgreementsFragment once it already exists.
 * injectMembers first passes a DispatchingAndroidInjector to DaggerFragment's own field setter,
 * then assigns the ViewModelFactory, both fetched fresh from their providers on each injection.
 * The static setter can also be called on its own.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class AccountAndAgreementsFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider androidInjectorProvider;

  private final javax.inject.Provider viewModelFactoryProvider;

  public AccountAndAgreementsFragment_MembersInjector(
      javax.inject.Provider androidInjectorProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider androidInjectorProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    return new AccountAndAgreementsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // Untyped entry point required by the MembersInjector interface; an argument that is not an
    // AccountAndAgreementsFragment fails the cast with a ClassCastException.
    injectMembers((AccountAndAgreementsFragment) instance);
  }

  public void injectMembers(AccountAndAgreementsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AccountAndAgreementsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Assigns the field directly, so viewModelFactory cannot be private and must stay reachable
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
