/*
 * Abstract binding declaration that exposes the promo view model under the plain ViewModel type.
 */
package eu.eldenia.app.feature.premium.promo;

import androidx.lifecycle.ViewModel;

public abstract class PremiumPromoFragmentModule {

    private PremiumPromoFragmentModule() {
    }

    public abstract ViewModel bindFishDeeperPremiumPromoViewModelFactory$app_release(FishDeeperPremiumPromoViewModel viewModel);
}
