/*
 * Builds a SessionFlow from a OneSupplier, a SecondSupplier and a NetworkAvailabilityTracker. get
 * resolves the three stored providers in declaration order and hands the values to newInstance,
 * which constructs a new SessionFlow on each call; nothing is cached.
 */
package app.auth2;

import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

/** Dagger factory for {@link SessionFlow}. */
public final class TripleFactory implements Factory<SessionFlow> {
  public final Provider<OneSupplier> firstProvider;
  public final Provider<SecondSupplier> secondProvider;
  public final Provider<NetworkAvailabilityTracker> thirdProvider;

  public TripleFactory(
      Provider<OneSupplier> firstProvider,
      Provider<SecondSupplier> secondProvider,
      Provider<NetworkAvailabilityTracker> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public SessionFlow get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static TripleFactory create(
      Provider<OneSupplier> firstProvider,
      Provider<SecondSupplier> secondProvider,
      Provider<NetworkAvailabilityTracker> thirdProvider) {
    return new TripleFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * OneSupplier and SecondSupplier are both raw ContinuationInvocable subtypes, so only their
   * distinct interface types keep them from being swapped.
   */
  public static SessionFlow newInstance(
      OneSupplier callInvoker,
      SecondSupplier sessionValidator,
      NetworkAvailabilityTracker connectivityMonitor) {
    return new SessionFlow(callInvoker, sessionValidator, connectivityMonitor);
  }
}
