/*
 * Builds VerifyOrUpdateEmailViewModel from three providers. get reads the connection utilities,
 * the UpdateEmailModel and the periodic checker, then hands them to newInstance in constructor
 * order. create builds the factory itself, and newInstance lets callers that already hold the
 * dependencies skip the providers.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import dagger.internal.Factory;

import eu.eldenia.app.modules.core.network.utils.ConnectionUtils;

import javax.inject.Provider;

public final class VerifyOrUpdateEmailViewModel_Factory implements Factory<VerifyOrUpdateEmailViewModel> {
  private final Provider<ConnectionUtils> connectionUtilsProvider;

  private final Provider<UpdateEmailModel> modelProvider;

  private final Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider;

  public VerifyOrUpdateEmailViewModel_Factory(Provider<ConnectionUtils> connectionUtilsProvider,
      Provider<UpdateEmailModel> modelProvider,
      Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider) {
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.modelProvider = modelProvider;
    this.emailPeriodicCheckerProvider = emailPeriodicCheckerProvider;
  }

  @Override
  public VerifyOrUpdateEmailViewModel get() {
    // Each get resolves the providers again and returns a new view model; reuse across fragment
    // re-creation comes from the ViewModelStore the fragment supplies, not from this factory.
    return newInstance(connectionUtilsProvider.get(), modelProvider.get(), emailPeriodicCheckerProvider.get());
  }

  public static VerifyOrUpdateEmailViewModel_Factory create(
      Provider<ConnectionUtils> connectionUtilsProvider, Provider<UpdateEmailModel> modelProvider,
      Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider) {
    return new VerifyOrUpdateEmailViewModel_Factory(connectionUtilsProvider, modelProvider, emailPeriodicCheckerProvider);
  }

  public static VerifyOrUpdateEmailViewModel newInstance(ConnectionUtils connectionUtils,
      UpdateEmailModel model, EmailVerificationPeriodicChecker emailPeriodicChecker) {
    return new VerifyOrUpdateEmailViewModel(connectionUtils, model, emailPeriodicChecker);
  }
}
