/*
 * Hands DetailAgreementFragmentSubcomponent.Factory to Dagger-Android as an
 * AndroidInjector.Factory. The nested subcomponent takes any Object in inject, its Factory creates
 * the injector, and the private constructor prevents construction.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindDetailAgreementFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindDetailAgreementFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(DetailAgreementFragmentSubcomponent.Factory builder);

  public interface DetailAgreementFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
