/*
 * Builds an AgreementChecker from four dependencies: an AgreementApi, a LocaleHelper, a
 * NetworkAvailabilityTracker and an AgreementStatus. The four providers are stored by the
 * constructor or by create and are resolved only inside get, in field order, then passed
 * positionally to newInstance, which calls the AgreementChecker constructor. Each get therefore
 * yields a new checker, and any cost of creating a dependency is paid at that point rather than
 * when the factory is built.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import app.agreement2.AgreementStatus;
import app.location2.LocaleHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

/** Dagger factory for {@link AgreementChecker}. */
public final class QuadFactory implements Factory<AgreementChecker> {
  /**
   * The four fields keep the same order as the newInstance parameters, which get relies on when
   * passing values positionally.
   */
  public final Provider<AgreementApi> agreementsRepositoryProvider;
  public final Provider<LocaleHelper> languagesRepositoryProvider;
  public final Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;
  public final Provider<AgreementStatus> userRepositoryProvider;

  public QuadFactory(
      Provider<AgreementApi> agreementsRepositoryProvider,
      Provider<LocaleHelper> languagesRepositoryProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider,
      Provider<AgreementStatus> userRepositoryProvider) {
    this.agreementsRepositoryProvider = agreementsRepositoryProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AgreementChecker get() {
    return newInstance(
        agreementsRepositoryProvider.get(),
        languagesRepositoryProvider.get(),
        networkAvailabilityTrackerProvider.get(),
        userRepositoryProvider.get());
  }

  public static QuadFactory create(
      Provider<AgreementApi> agreementsRepositoryProvider,
      Provider<LocaleHelper> languagesRepositoryProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider,
      Provider<AgreementStatus> userRepositoryProvider) {
    return new QuadFactory(agreementsRepositoryProvider, languagesRepositoryProvider, networkAvailabilityTrackerProvider, userRepositoryProvider);
  }

  /**
   * Usable without providers by code that already has all four values.
   */
  public static AgreementChecker newInstance(
      AgreementApi agreementApi,
      LocaleHelper localeHelper,
      NetworkAvailabilityTracker networkAvailabilityTracker,
      AgreementStatus agreementStatus) {
    return new AgreementChecker(
        agreementApi, localeHelper, networkAvailabilityTracker, agreementStatus);
  }
}
