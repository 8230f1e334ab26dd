/*
 * Builds an UpdateEmailViewModel from five dependency providers. get takes one value from each
 * provider when it is called and passes them, in constructor order, to newInstance, which calls
 * the constructor directly. create is a static way to build the factory itself. Each get yields a
 * new view model, and whether its dependencies are shared depends on how the providers themselves
 * are scoped.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import dagger.internal.Factory;

import eu.eldenia.app.scan.ScanRepository;
import eu.eldenia.app.registration.validation.InputValidator;
import eu.eldenia.core.authorization.UserManager;

import javax.inject.Provider;

public final class UpdateEmailViewModel_Factory implements Factory<UpdateEmailViewModel> {
  private final Provider<UpdateEmailModel> modelProvider;

  private final Provider<InputValidator> inputValidatorProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  public UpdateEmailViewModel_Factory(Provider<UpdateEmailModel> modelProvider,
      Provider<InputValidator> inputValidatorProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider,
      Provider<ScanRepository> scanRepositoryProvider) {
    this.modelProvider = modelProvider;
    this.inputValidatorProvider = inputValidatorProvider;
    this.userManagerProvider = userManagerProvider;
    this.emailPeriodicCheckerProvider = emailPeriodicCheckerProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
  }

  @Override
  public UpdateEmailViewModel get() {
    // Every call asks all five providers again, so a provider that returns new objects gives each
    // view model fresh dependencies.
    return newInstance(modelProvider.get(), inputValidatorProvider.get(), userManagerProvider.get(), emailPeriodicCheckerProvider.get(), scanRepositoryProvider.get());
  }

  public static UpdateEmailViewModel_Factory create(Provider<UpdateEmailModel> modelProvider,
      Provider<InputValidator> inputValidatorProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EmailVerificationPeriodicChecker> emailPeriodicCheckerProvider,
      Provider<ScanRepository> scanRepositoryProvider) {
    return new UpdateEmailViewModel_Factory(modelProvider, inputValidatorProvider, userManagerProvider, emailPeriodicCheckerProvider, scanRepositoryProvider);
  }

  /**
   * Skips the providers so callers that already hold the five dependencies can build the view
   * model directly.
   */
  public static UpdateEmailViewModel newInstance(UpdateEmailModel model,
      InputValidator inputValidator, UserManager userManager,
      EmailVerificationPeriodicChecker emailPeriodicChecker, ScanRepository scanRepository) {
    return new UpdateEmailViewModel(model, inputValidator, userManager, emailPeriodicChecker, scanRepository);
  }
}
