/*
 * Declares the Dagger Android subcomponent for PremiumExpiredFragment and binds its Factory as an
 * AndroidInjector.Factory, so an injector for that fragment can be created.
 */
package eu.eldenia.app.feature.premium;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.premium.expired.PremiumExpiredFragment;

public abstract class PremiumActivityModule_BindPremiumExpiredFragment$app_release {
  private PremiumActivityModule_BindPremiumExpiredFragment$app_release() {
  }

  /**
   * The wildcard return type lets this factory sit with other fragments' factories under one type.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PremiumExpiredFragmentSubcomponent.Factory factory);

  public interface PremiumExpiredFragmentSubcomponent extends AndroidInjector<PremiumExpiredFragment> {
    interface Factory extends AndroidInjector.Factory<PremiumExpiredFragment> {
    }
  }
}
