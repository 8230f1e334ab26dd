/*
 * Builds an EmailValidator from an AgreementService, a FourthSupplier and a
 * NetworkAvailabilityTracker. The constructor stores three providers; get resolves them in that
 * order and passes the values to newInstance, which calls the validator constructor. Every get
 * builds a new validator, while whether the dependencies themselves are shared depends on their
 * bindings.
 */
package app.auth2;

import app.agreement2.AgreementService;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

/** Dagger factory for {@link EmailValidator}. */
public final class PTwoFactory implements Factory<EmailValidator> {
  public final Provider<AgreementService> firstProvider;
  public final Provider<FourthSupplier> secondProvider;
  public final Provider<NetworkAvailabilityTracker> thirdProvider;

  public PTwoFactory(
      Provider<AgreementService> firstProvider,
      Provider<FourthSupplier> secondProvider,
      Provider<NetworkAvailabilityTracker> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public EmailValidator get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static PTwoFactory create(
      Provider<AgreementService> firstProvider,
      Provider<FourthSupplier> secondProvider,
      Provider<NetworkAvailabilityTracker> thirdProvider) {
    return new PTwoFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The parameters authApi, stringResolver and connectivityMonitor map positionally onto the three
   * providers.
   */
  public static EmailValidator newInstance(
      AgreementService authApi,
      FourthSupplier stringResolver,
      NetworkAvailabilityTracker connectivityMonitor) {
    return new EmailValidator(authApi, stringResolver, connectivityMonitor);
  }
}
