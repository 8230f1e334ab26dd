package app.auth2;

import app.agreement2.AgreementApi;
import app.agreement2.AgreementStatus;
import app.location2.LocaleHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

/** Dagger factory for {@link AgreementChecker}. */
public final class QuadFactory implements Factory<AgreementChecker> {
  public final Provider<AgreementApi> firstProvider;
  public final Provider<LocaleHelper> secondProvider;
  public final Provider<NetworkAvailabilityTracker> thirdProvider;
  public final Provider<AgreementStatus> fourthProvider;

  /**
   * The four providers are stored as given, without null checks. A null one fails only when get()
   * runs.
   */
  public QuadFactory(
      Provider<AgreementApi> firstProvider,
      Provider<LocaleHelper> secondProvider,
      Provider<NetworkAvailabilityTracker> thirdProvider,
      Provider<AgreementStatus> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * Each call resolves all four providers in field order and returns a new AgreementChecker. A
   * provider that throws aborts before construction.
   */
  @Override
  public AgreementChecker get() {
    return newInstance(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get());
  }

  public static QuadFactory create(
      Provider<AgreementApi> firstProvider,
      Provider<LocaleHelper> secondProvider,
      Provider<NetworkAvailabilityTracker> thirdProvider,
      Provider<AgreementStatus> fourthProvider) {
    return new QuadFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Lets callers build an AgreementChecker from dependencies they already hold, skipping the
   * providers. Parameter order mirrors the constructor.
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
