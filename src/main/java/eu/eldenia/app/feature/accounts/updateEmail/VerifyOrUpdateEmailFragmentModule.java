/*
 * Abstract method maps VerifyOrUpdateEmailViewModel to ViewModel; the private constructor blocks
 * outside instantiation.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import androidx.lifecycle.ViewModel;

public abstract class VerifyOrUpdateEmailFragmentModule {
  private VerifyOrUpdateEmailFragmentModule() {
  }

  public abstract ViewModel binViewModelFactory$app_release(VerifyOrUpdateEmailViewModel viewModel);
}
