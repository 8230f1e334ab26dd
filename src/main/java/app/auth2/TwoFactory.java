/*
 * Builds a ValidateSessionUseCase from an AuthenticationRepository, an AgreementStatus and a
 * NetworkAvailabilityTracker. The constructor and the static create only keep the three providers;
 * get resolves them in field order and passes the values positionally to newInstance, which calls
 * the use case constructor. Every get therefore returns a new ValidateSessionUseCase, while
 * whether the dependencies are shared depends on how their providers are bound.
 */
package app.auth2;

import app.agreement2.AuthenticationRepository;
import app.agreement2.AgreementStatus;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

public final class TwoFactory implements Factory<ValidateSessionUseCase> {
  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;
  public final Provider<AgreementStatus> userRepositoryProvider;
  public final Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public TwoFactory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AgreementStatus> userRepositoryProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  @Override
  public ValidateSessionUseCase get() {
    // Resolution happens here, so a failing provider surfaces when a use case is requested, not
    // when the factory is built.
    return newInstance(authenticationRepositoryProvider.get(), userRepositoryProvider.get(), networkAvailabilityTrackerProvider.get());
  }

  public static TwoFactory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AgreementStatus> userRepositoryProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new TwoFactory(authenticationRepositoryProvider, userRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  public static ValidateSessionUseCase newInstance(
      AuthenticationRepository authApi,
      AgreementStatus agreementStatus,
      NetworkAvailabilityTracker connectivityMonitor) {
    return new ValidateSessionUseCase(authApi, agreementStatus, connectivityMonitor);
  }
}
