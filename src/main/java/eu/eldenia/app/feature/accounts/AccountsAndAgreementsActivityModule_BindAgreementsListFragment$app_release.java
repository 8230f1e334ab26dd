/*
 * Maps the AgreementsListFragmentSubcomponent factory onto AndroidInjector.Factory for
 * Dagger-Android. Only the abstract binding method and the nested subcomponent and factory
 * interfaces are declared; the private constructor keeps the class from being created.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindAgreementsListFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindAgreementsListFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(AgreementsListFragmentSubcomponent.Factory builder);

  public interface AgreementsListFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
