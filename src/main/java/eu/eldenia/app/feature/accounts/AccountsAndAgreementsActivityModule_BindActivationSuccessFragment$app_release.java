/*
 * Binds ActivationSuccessFragmentSubcomponent.Factory as an AndroidInjector.Factory through the
 * abstract method. The class cannot be instantiated, and its nested interfaces give the
 * subcomponent an inject(Object) and its factory a create(Object) returning an AndroidInjector.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindActivationSuccessFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindActivationSuccessFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ActivationSuccessFragmentSubcomponent.Factory builder);

  public interface ActivationSuccessFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
