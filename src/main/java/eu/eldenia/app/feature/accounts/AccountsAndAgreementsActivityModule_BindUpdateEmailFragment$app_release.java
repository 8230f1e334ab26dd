/*
 * Provides the binding from UpdateEmailFragmentSubcomponent.Factory to AndroidInjector.Factory.
 * The nested interfaces define the subcomponent's inject and its factory's create, both untyped,
 * and the private constructor forbids instances.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindUpdateEmailFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindUpdateEmailFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(UpdateEmailFragmentSubcomponent.Factory builder);

  public interface UpdateEmailFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
