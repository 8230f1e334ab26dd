/*
 * Builds an AuthTokenChecker from an AgreementService and a NetworkAvailabilityTracker. get
 * resolves the two stored providers, service first, and newInstance constructs a new checker from
 * them; no instance is kept between calls.
 */
package app.auth2;

import app.agreement2.AgreementService;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

/** Dagger factory for {@link AuthTokenChecker}. */
public final class TwoPairFactory implements Factory<AuthTokenChecker> {
  public final Provider<AgreementService> firstProvider;
  public final Provider<NetworkAvailabilityTracker> secondProvider;

  public TwoPairFactory(
      Provider<AgreementService> firstProvider,
      Provider<NetworkAvailabilityTracker> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public AuthTokenChecker get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same providers.
   */
  public static TwoPairFactory create(
      Provider<AgreementService> firstProvider,
      Provider<NetworkAvailabilityTracker> secondProvider) {
    return new TwoPairFactory(firstProvider, secondProvider);
  }

  /**
   * Receives the AgreementService as authApi and the tracker as connectivityMonitor, in
   * constructor order.
   */
  public static AuthTokenChecker newInstance(
      AgreementService authApi, NetworkAvailabilityTracker connectivityMonitor) {
    return new AuthTokenChecker(authApi, connectivityMonitor);
  }
}
