/*
 * Registers DalnoRoFragmentSubcomponent.Factory as an AndroidInjector.Factory via the abstract
 * method. The nested interfaces narrow inject and create to that subcomponent, both taking Object,
 * and the private constructor blocks instantiation.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindDalnoRoFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindDalnoRoFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(DalnoRoFragmentSubcomponent.Factory builder);

  public interface DalnoRoFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
