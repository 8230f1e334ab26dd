/*
 * Declares the DeleteAccountFragmentSubcomponent and its Factory and binds that Factory as an
 * AndroidInjector.Factory. The class exists only for the abstract binding method; its private
 * constructor rules out instances.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindDeleteAccountFragment {
  private AccountsAndAgreementsActivityModule_BindDeleteAccountFragment() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(DeleteAccountFragmentSubcomponent.Factory builder);

  public interface DeleteAccountFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
