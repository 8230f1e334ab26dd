/*
 * Declares PremiumExpiredViewModel as a ViewModel binding. The private constructor prevents any
 * instance.
 */
package eu.eldenia.app.feature.premium.expired;

import androidx.lifecycle.ViewModel;

public abstract class PremiumExpiredFragmentModule {
    private PremiumExpiredFragmentModule() {
    }

    public abstract ViewModel bindPremiumExpiredViewModelFactory$app_release(PremiumExpiredViewModel viewModel);
}
