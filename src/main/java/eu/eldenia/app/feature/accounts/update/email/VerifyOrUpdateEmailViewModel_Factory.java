/*
 * Builds VerifyOrUpdateEmailViewModel from a TwoSupplier, an AgreementStatus and an
 * EmailVerificationPeriodicChecker, each held behind a Provider. get() resolves all three and
 * passes them to newInstance, which calls the constructor. create only wraps this factory's
 * constructor.
 */
package eu.eldenia.app.feature.accounts.update.email;

import app.auth2.TwoSupplier;

import app.agreement2.AgreementStatus;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VerifyOrUpdateEmailViewModel_Factory implements Factory<VerifyOrUpdateEmailViewModel> {
  private final Provider<TwoSupplier> sendEmailValidationLinkProvider;

  private final Provider<AgreementStatus> userRepositoryProvider;

  private final Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider;

  public VerifyOrUpdateEmailViewModel_Factory(
      Provider<TwoSupplier> sendEmailValidationLinkProvider,
      Provider<AgreementStatus> userRepositoryProvider,
      Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider) {
    this.sendEmailValidationLinkProvider = sendEmailValidationLinkProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.emailPeriodicCheckerProvider = emailPeriodicCheckerProvider;
  }

  @Override
  public VerifyOrUpdateEmailViewModel get() {
    // Providers are asked left to right, with sendEmailValidationLinkProvider first. Each call
    // returns a new view model, and if a provider throws, the later ones are not asked.
    return newInstance(sendEmailValidationLinkProvider.get(), userRepositoryProvider.get(), emailPeriodicCheckerProvider.get());
  }

  public static VerifyOrUpdateEmailViewModel_Factory create(
      Provider<TwoSupplier> sendEmailValidationLinkProvider,
      Provider<AgreementStatus> userRepositoryProvider,
      Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider) {
    return new VerifyOrUpdateEmailViewModel_Factory(sendEmailValidationLinkProvider, userRepositoryProvider, emailPeriodicCheckerProvider);
  }

  /**
   * Parameters are resolved instances whatever their names say, passed on in the constructor's
   * order.
   */
  public static VerifyOrUpdateEmailViewModel newInstance(
      TwoSupplier sendEmailValidationLinkProvider, AgreementStatus userRepositoryProvider,
      EmailVerificationPeriodicChecker emailPeriodicCheckerProvider) {
    return new VerifyOrUpdateEmailViewModel(sendEmailValidationLinkProvider, userRepositoryProvider, emailPeriodicCheckerProvider);
  }
}
