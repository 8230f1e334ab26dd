/*
 * Maps UpdateNameFragmentSubcomponent.Factory onto AndroidInjector.Factory for Dagger-Android. The
 * abstract method carries the binding, the nested interfaces declare inject and create, and the
 * private constructor blocks instantiation.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindUpdateNameFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindUpdateNameFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(UpdateNameFragmentSubcomponent.Factory builder);

  public interface UpdateNameFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
