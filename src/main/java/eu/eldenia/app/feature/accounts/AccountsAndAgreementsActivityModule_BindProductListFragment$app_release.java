/*
 * Binds the ProductListFragmentSubcomponent factory to AndroidInjector.Factory through an abstract
 * method. Nested interfaces declare the subcomponent's inject(Object) and the factory's
 * create(Object); no instance of the outer class can be made.
 */
package eu.eldenia.app.feature.accounts;

import dagger.android.AndroidInjector;

public abstract class AccountsAndAgreementsActivityModule_BindProductListFragment$app_release {
  private AccountsAndAgreementsActivityModule_BindProductListFragment$app_release() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ProductListFragmentSubcomponent.Factory builder);

  public interface ProductListFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
