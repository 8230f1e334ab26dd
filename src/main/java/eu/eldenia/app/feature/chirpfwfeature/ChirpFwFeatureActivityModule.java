/*
 * Binds ChirpFwFeatureNotificationPredicate to FeatureNotificationPredicate and
 * ChirpFWUpdateViewModel to ViewModel. Both methods are abstract, and a private constructor
 * prevents creating instances.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import androidx.lifecycle.ViewModel;

public abstract class ChirpFwFeatureActivityModule {
    private ChirpFwFeatureActivityModule() {
    }

    public abstract FeatureNotificationPredicate bindChirpFwFeatureNotificationPredicate(ChirpFwFeatureNotificationPredicate predicate);

    public abstract ViewModel bindChirpFwUpdateViewModelFactory$app_release(ChirpFWUpdateViewModel viewModel);
}
