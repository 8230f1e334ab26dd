/*
 * Assembles UpdateEmailViewModel from eight dependencies, each held as a Provider so nothing is
 * resolved until get() runs. get() asks every provider once, in field order, and passes the
 * results to newInstance, which calls the view model constructor with the same argument order.
 * UpdateEmailModel and EmailVerificationPeriodicChecker come from this package and the rest from
 * other packages. Each get() call builds a separate view model, and whether the dependencies are
 * shared depends on how their providers are bound.
 */
package eu.eldenia.app.feature.accounts.update.email;

import app.scan.delete.GetAllScans;

import app.auth2.SyncScheduler;
import app.auth2.TwoSupplier;

import app.agreement2.AgreementService;
import app.agreement2.AgreementStatus;

import app.location2.EmailValidator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateEmailViewModel_Factory implements Factory<UpdateEmailViewModel> {
  private final Provider<UpdateEmailModel> modelProvider;

  private final Provider<EmailValidator> inputValidatorProvider;

  /**
   * The type Provider<AgreementStatus>, not the field name, decides which binding is supplied
   * here.
   */
  private final Provider<AgreementStatus> userRepositoryProvider;

  private final Provider<TwoSupplier> sendEmailValidationLinkProvider;

  private final Provider<SyncScheduler> updateUserEmailProvider;

  private final Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider;

  private final Provider<GetAllScans> getAllScansProvider;

  private final Provider<AgreementService> authenticationRepositoryProvider;

  public UpdateEmailViewModel_Factory(Provider<UpdateEmailModel> modelProvider,
      Provider<EmailValidator> inputValidatorProvider,
      Provider<AgreementStatus> userRepositoryProvider,
      Provider<TwoSupplier> sendEmailValidationLinkProvider,
      Provider<SyncScheduler> updateUserEmailProvider,
      Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider,
      Provider<GetAllScans> getAllScansProvider,
      Provider<AgreementService> authenticationRepositoryProvider) {
    this.modelProvider = modelProvider;
    this.inputValidatorProvider = inputValidatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sendEmailValidationLinkProvider = sendEmailValidationLinkProvider;
    this.updateUserEmailProvider = updateUserEmailProvider;
    this.emailPeriodicCheckerProvider = emailPeriodicCheckerProvider;
    this.getAllScansProvider = getAllScansProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public UpdateEmailViewModel get() {
    // Arguments resolve left to right, so modelProvider is asked first and
    // authenticationRepositoryProvider last. An exception from any provider ends the call before
    // the view model exists.
    return newInstance(modelProvider.get(), inputValidatorProvider.get(), userRepositoryProvider.get(), sendEmailValidationLinkProvider.get(), updateUserEmailProvider.get(), emailPeriodicCheckerProvider.get(), getAllScansProvider.get(), authenticationRepositoryProvider.get());
  }

  public static UpdateEmailViewModel_Factory create(Provider<UpdateEmailModel> modelProvider,
      Provider<EmailValidator> inputValidatorProvider,
      Provider<AgreementStatus> userRepositoryProvider,
      Provider<TwoSupplier> sendEmailValidationLinkProvider,
      Provider<SyncScheduler> updateUserEmailProvider,
      Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider,
      Provider<GetAllScans> getAllScansProvider,
      Provider<AgreementService> authenticationRepositoryProvider) {
    // create only wraps the constructor. It stores the eight providers without calling any of
    // them.
    return new UpdateEmailViewModel_Factory(modelProvider, inputValidatorProvider, userRepositoryProvider, sendEmailValidationLinkProvider, updateUserEmailProvider, emailPeriodicCheckerProvider, getAllScansProvider, authenticationRepositoryProvider);
  }

  /**
   * Takes resolved instances despite the Provider-suffixed names. This lets callers that already
   * hold the dependencies build the view model without providers.
   */
  public static UpdateEmailViewModel newInstance(UpdateEmailModel modelProvider,
      EmailValidator inputValidatorProvider, AgreementStatus userRepositoryProvider,
      TwoSupplier sendEmailValidationLinkProvider, SyncScheduler updateUserEmailProvider,
      EmailVerificationPeriodicChecker emailPeriodicCheckerProvider,
      GetAllScans getAllScansProvider, AgreementService authenticationRepositoryProvider) {
    return new UpdateEmailViewModel(modelProvider, inputValidatorProvider, userRepositoryProvider, sendEmailValidationLinkProvider, updateUserEmailProvider, emailPeriodicCheckerProvider, getAllScansProvider, authenticationRepositoryProvider);
  }
}
