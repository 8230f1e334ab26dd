/*
 * Declares a Dagger-Android binding for AccountAndAgreementsFragment: the abstract method takes
 * the fragment subcomponent's Factory and returns it as an AndroidInjector.Factory. The private
 * constructor stops instantiation, and the nested interfaces declare the subcomponent's inject and
 * its create.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindAccountAndAgreementsFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindAccountAndAgreementsFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(AccountAndAgreementsFragmentSubcomponent.Factory builder);

  public interface AccountAndAgreementsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
