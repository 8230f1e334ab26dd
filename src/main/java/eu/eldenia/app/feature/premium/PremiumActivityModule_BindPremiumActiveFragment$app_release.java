/*
 * Declares the Dagger Android subcomponent for PremiumActiveFragment and binds its Factory as an
 * AndroidInjector.Factory, so an injector for that fragment can be created.
 */
package eu.eldenia.app.feature.premium;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.premium.active.PremiumActiveFragment;

public abstract class PremiumActivityModule_BindPremiumActiveFragment$app_release {
  private PremiumActivityModule_BindPremiumActiveFragment$app_release() {
  }

  /**
   * The wildcard return type lets this factory sit with other fragments' factories under one type.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PremiumActiveFragmentSubcomponent.Factory factory);

  public interface PremiumActiveFragmentSubcomponent extends AndroidInjector<PremiumActiveFragment> {
    interface Factory extends AndroidInjector.Factory<PremiumActiveFragment> {
    }
  }
}
