/*
 * Declares PremiumActiveViewModel as a ViewModel binding. The private constructor prevents any
 * instance.
 */
package eu.eldenia.app.feature.premium.active;

import androidx.lifecycle.ViewModel;

public abstract class PremiumActiveFragmentModule {
    private PremiumActiveFragmentModule() {
    }

    public abstract ViewModel bindPremiumActiveViewModelFactory$app_release(PremiumActiveViewModel viewModel);
}
