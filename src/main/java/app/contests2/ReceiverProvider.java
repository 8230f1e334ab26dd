/*
 * Builds ActiveContestsUseCase2 from an AgreementApi, a ContextHandle, a LocaleHelper and a
 * NetworkAvailabilityTracker; unlike ExecutorProvider's ActiveContestsUseCase, it takes no
 * ContestsRepository. The constructor and create store the four providers. get resolves them in
 * that order and wire hands the values to the constructor, making a new use case on each call.
 */
package app.contests2;

import app.agreement2.AgreementApi;
import app.location2.LocaleHelper;
import maintenance.NetworkAvailabilityTracker;

public final class ReceiverProvider implements dagger.internal.Factory<ActiveContestsUseCase2> {
  public final javax.inject.Provider<AgreementApi> agreementApiProvider;

  /**
   * ContextHandle is this package's SuspendInvocable subtype with no members of its own;
   * ComponentProvider injects it too.
   */
  public final javax.inject.Provider<ContextHandle> contextHandleProvider;

  public final javax.inject.Provider<LocaleHelper> localeHelperProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public ReceiverProvider(javax.inject.Provider<AgreementApi> agreementApiProvider,
      javax.inject.Provider<ContextHandle> contextHandleProvider, javax.inject.Provider<LocaleHelper> localeHelperProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.agreementApiProvider = agreementApiProvider;
    this.contextHandleProvider = contextHandleProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static ReceiverProvider create(javax.inject.Provider<AgreementApi> agreementApiProvider,
      javax.inject.Provider<ContextHandle> contextHandleProvider, javax.inject.Provider<LocaleHelper> localeHelperProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new ReceiverProvider(agreementApiProvider, contextHandleProvider, localeHelperProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * Positional, in the constructor's order.
   */
  public static ActiveContestsUseCase2 wire(AgreementApi agreementApi,
      ContextHandle contextHandle, LocaleHelper localeHelper, NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new ActiveContestsUseCase2(agreementApi, contextHandle, localeHelper, networkAvailabilityTracker);
  }

  @Override
  public ActiveContestsUseCase2 get() {
    // If a provider throws, the ones after it are not asked and no use case is built.
    return wire(agreementApiProvider.get(), contextHandleProvider.get(), localeHelperProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
