/*
 * Declares ResetPasswordFragmentSubcomponent with its Factory and binds that Factory as an
 * AndroidInjector.Factory. The private constructor leaves the abstract binding method as the
 * class's only role.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindResetPasswordFragment {
  private AccountsAndAgreementsActivityModule_BindResetPasswordFragment() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ResetPasswordFragmentSubcomponent.Factory builder);

  public interface ResetPasswordFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
