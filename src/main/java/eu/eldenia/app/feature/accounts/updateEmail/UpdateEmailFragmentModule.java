/*
 * Abstract module whose method exposes UpdateEmailViewModel as a ViewModel binding; its private
 * constructor prevents instantiation.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import androidx.lifecycle.ViewModel;

public abstract class UpdateEmailFragmentModule {
    private UpdateEmailFragmentModule() {
    }

    public abstract ViewModel binViewModelFactory$app_release(UpdateEmailViewModel viewModel);
}
