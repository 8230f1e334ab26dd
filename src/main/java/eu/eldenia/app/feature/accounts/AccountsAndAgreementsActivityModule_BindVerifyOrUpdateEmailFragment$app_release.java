/*
 * Declares a Dagger-Android binding that returns VerifyOrUpdateEmailFragmentSubcomponent.Factory
 * as an AndroidInjector.Factory. The nested subcomponent injects an Object, its Factory creates
 * the injector from one, and the private constructor keeps the class from being instantiated.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindVerifyOrUpdateEmailFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindVerifyOrUpdateEmailFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(VerifyOrUpdateEmailFragmentSubcomponent.Factory builder);

  public interface VerifyOrUpdateEmailFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
