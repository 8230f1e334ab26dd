/*
 * Builds DistanceToSonarPromotionViewModel instances for Dagger from four providers: analytics
 * tracker, contact-support email body provider, promotion-version setter and distance-to-sonar
 * setting enabler. The constructor and create only keep these providers. get() resolves each one
 * once and passes the values to newInstance in a fixed order. newInstance lets a caller that
 * already holds the four dependencies build the view model without a factory.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.presentation;

import dagger.internal.Factory;

import eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors.EnableDistanceToSonarSettingInteractor;
import eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors.SetDistanceToSonarPromotionVersionInteractor;
import eu.eldenia.app.firebase.AnalyticsTracker;
import eu.eldenia.app.utils.ContactSupportEmailBodyProvider;

import javax.inject.Provider;

public final class DistanceToSonarPromotionViewModel_Factory implements Factory<DistanceToSonarPromotionViewModel> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ContactSupportEmailBodyProvider> getContactSupportEmailBodyProvider;

  private final Provider<SetDistanceToSonarPromotionVersionInteractor> setDistanceToSonarPromotionVersionProvider;

  private final Provider<EnableDistanceToSonarSettingInteractor> enableDistanceToSonarSettingProvider;

  public DistanceToSonarPromotionViewModel_Factory(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ContactSupportEmailBodyProvider> getContactSupportEmailBodyProvider,
      Provider<SetDistanceToSonarPromotionVersionInteractor> setDistanceToSonarPromotionVersionProvider,
      Provider<EnableDistanceToSonarSettingInteractor> enableDistanceToSonarSettingProvider) {
    this.analyticsProvider = analyticsProvider;
    this.getContactSupportEmailBodyProvider = getContactSupportEmailBodyProvider;
    this.setDistanceToSonarPromotionVersionProvider = setDistanceToSonarPromotionVersionProvider;
    this.enableDistanceToSonarSettingProvider = enableDistanceToSonarSettingProvider;
  }

  @Override
  public DistanceToSonarPromotionViewModel get() {
    // Every call asks all four providers again and returns a new view model, because this factory
    // caches nothing. Whether the dependencies inside it are shared depends on how their providers
    // are bound.
    return newInstance(analyticsProvider.get(), getContactSupportEmailBodyProvider.get(), setDistanceToSonarPromotionVersionProvider.get(), enableDistanceToSonarSettingProvider.get());
  }

  /**
   * Only wraps the providers, and none of them is called until get() runs.
   */
  public static DistanceToSonarPromotionViewModel_Factory create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ContactSupportEmailBodyProvider> getContactSupportEmailBodyProvider,
      Provider<SetDistanceToSonarPromotionVersionInteractor> setDistanceToSonarPromotionVersionProvider,
      Provider<EnableDistanceToSonarSettingInteractor> enableDistanceToSonarSettingProvider) {
    return new DistanceToSonarPromotionViewModel_Factory(analyticsProvider, getContactSupportEmailBodyProvider, setDistanceToSonarPromotionVersionProvider, enableDistanceToSonarSettingProvider);
  }

  /**
   * Parameters map one to one onto the view model's constructor. get() relies on this same
   * positional order when it forwards the provider values, and because all four types differ, a
   * mismatch fails to compile.
   */
  public static DistanceToSonarPromotionViewModel newInstance(AnalyticsTracker analytics,
      ContactSupportEmailBodyProvider getContactSupportEmailBodyProvider,
      SetDistanceToSonarPromotionVersionInteractor setDistanceToSonarPromotionVersionInteractor,
      EnableDistanceToSonarSettingInteractor enableDistanceToSonarSettingInteractor) {
    return new DistanceToSonarPromotionViewModel(analytics, getContactSupportEmailBodyProvider, setDistanceToSonarPromotionVersionInteractor, enableDistanceToSonarSettingInteractor);
  }
}
