package app.auth2;

import app.agreement2.AuthenticationRepository;
import app.agreement2.AgreementStatus;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

/**
 * Dagger factory for ValidateSessionUseCase, fed by providers for the agreement service, the
 * agreement status and network availability.
 */
public final class TwoFactory implements Factory<ValidateSessionUseCase> {
  public final Provider<AuthenticationRepository> firstProvider;
  public final Provider<AgreementStatus> secondProvider;
  public final Provider<NetworkAvailabilityTracker> thirdProvider;

  public TwoFactory(
      Provider<AuthenticationRepository> firstProvider,
      Provider<AgreementStatus> secondProvider,
      Provider<NetworkAvailabilityTracker> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * All three providers are queried on every call, so each get() yields a new use case. No
   * instance is kept here.
   */
  @Override
  public ValidateSessionUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static TwoFactory create(
      Provider<AuthenticationRepository> firstProvider,
      Provider<AgreementStatus> secondProvider,
      Provider<NetworkAvailabilityTracker> thirdProvider) {
    return new TwoFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static ValidateSessionUseCase newInstance(
      AuthenticationRepository authApi,
      AgreementStatus agreementStatus,
      NetworkAvailabilityTracker connectivityMonitor) {
    return new ValidateSessionUseCase(authApi, agreementStatus, connectivityMonitor);
  }
}
