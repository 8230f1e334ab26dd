/*
 * Dagger module that declares, as abstract methods, the three premium fragments and the binding of
 * PremiumActivityViewModel as a ViewModel. The private constructor keeps it from being created;
 * only its declarations are used.
 */
package eu.eldenia.app.feature.premium;

import androidx.lifecycle.ViewModel;

import eu.eldenia.app.feature.premium.active.PremiumActiveFragment;
import eu.eldenia.app.feature.premium.expired.PremiumExpiredFragment;
import eu.eldenia.app.feature.premium.promo.PremiumPromoFragment;

public abstract class PremiumActivityModule {
  private PremiumActivityModule() {
  }

  public abstract PremiumPromoFragment bindPremiumPromoFragment$app_release();

  public abstract PremiumActiveFragment bindPremiumActiveFragment$app_release();

  public abstract PremiumExpiredFragment bindPremiumExpiredFragment$app_release();

  /**
   * Makes PremiumActivityViewModel available under the ViewModel type wherever a ViewModel binding
   * is looked up.
   */
  public abstract ViewModel bindPremiumViewModelFactory$app_release(PremiumActivityViewModel factory);
}
