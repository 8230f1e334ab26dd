/*
 * Declares the Dagger Android subcomponent for PremiumPromoFragment and binds its Factory as an
 * AndroidInjector.Factory, so an injector for that fragment can be created.
 */
package eu.eldenia.app.feature.premium;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.premium.promo.PremiumPromoFragment;

public abstract class PremiumActivityModule_BindPremiumPromoFragment$app_release {
  private PremiumActivityModule_BindPremiumPromoFragment$app_release() {
  }

  /**
   * The wildcard return type lets this factory sit with other fragments' factories under one type.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PremiumPromoFragmentSubcomponent.Factory factory);

  public interface PremiumPromoFragmentSubcomponent extends AndroidInjector<PremiumPromoFragment> {
    interface Factory extends AndroidInjector.Factory<PremiumPromoFragment> {
    }
  }
}
