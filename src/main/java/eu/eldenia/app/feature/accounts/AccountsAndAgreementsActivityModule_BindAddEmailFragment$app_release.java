/*
 * Exposes AddEmailAddressFragmentSubcomponent.Factory to Dagger as an AndroidInjector.Factory. The
 * nested subcomponent injects an untyped instance, its Factory builds that injector from the
 * instance, and the private constructor prevents any object of this class.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindAddEmailFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindAddEmailFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(AddEmailAddressFragmentSubcomponent.Factory builder);

  public interface AddEmailAddressFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
