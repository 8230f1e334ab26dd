/*
 * Builds a SignInUseCase from an AgreementService and a NetworkAvailabilityTracker. Both providers
 * are stored on construction and resolved inside get, AgreementService first, before newInstance
 * builds the use case. No instance is cached, so every get yields a new SignInUseCase.
 */
package app.auth2;

import app.agreement2.AgreementService;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

/** Dagger factory for {@link SignInUseCase}. */
public final class PairFactory implements Factory<SignInUseCase> {
  public final Provider<AgreementService> firstProvider;
  public final Provider<NetworkAvailabilityTracker> secondProvider;

  public PairFactory(
      Provider<AgreementService> firstProvider,
      Provider<NetworkAvailabilityTracker> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public SignInUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static PairFactory create(
      Provider<AgreementService> firstProvider,
      Provider<NetworkAvailabilityTracker> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  /**
   * Static entry point for callers already holding both values; argument order follows the
   * constructor.
   */
  public static SignInUseCase newInstance(
      AgreementService authApi, NetworkAvailabilityTracker connectivityMonitor) {
    return new SignInUseCase(authApi, connectivityMonitor);
  }
}
