/*
 * Creates StartRawPromotionViewModel instances for Dagger from five providers: the
 * sonar-visualization setter, the promotion-version setter, the URL provider, the contact-support
 * email body provider and the analytics tracker. Construction and create only store these
 * providers. get() resolves each one once and hands the values to newInstance, which forwards them
 * to the view model constructor in the same positions.
 */
package eu.eldenia.app.feature.promotions.startraw;

import dagger.internal.Factory;

import eu.eldenia.app.feature.promotions.startraw.interactor.SetSonarVisualizationInteractor;
import eu.eldenia.app.feature.promotions.startraw.interactor.StartRawPromotionVersionSetInteractor;
import eu.eldenia.app.firebase.AnalyticsTracker;
import eu.eldenia.app.utils.ContactSupportEmailBodyProvider;
import eu.eldenia.core.links.UrlProvider;

import javax.inject.Provider;

public final class StartRawPromotionViewModel_Factory implements Factory<StartRawPromotionViewModel> {
  private final Provider<SetSonarVisualizationInteractor> setSonarVisualizationProvider;

  private final Provider<StartRawPromotionVersionSetInteractor> startRawPromotionVersionProvider;

  private final Provider<UrlProvider> urlProvider;

  private final Provider<ContactSupportEmailBodyProvider> getContactSupportEmailBodyProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public StartRawPromotionViewModel_Factory(
      Provider<SetSonarVisualizationInteractor> setSonarVisualizationProvider,
      Provider<StartRawPromotionVersionSetInteractor> startRawPromotionVersionProvider,
      Provider<UrlProvider> urlProvider,
      Provider<ContactSupportEmailBodyProvider> getContactSupportEmailBodyProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.setSonarVisualizationProvider = setSonarVisualizationProvider;
    this.startRawPromotionVersionProvider = startRawPromotionVersionProvider;
    this.urlProvider = urlProvider;
    this.getContactSupportEmailBodyProvider = getContactSupportEmailBodyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StartRawPromotionViewModel get() {
    // Returns a new view model on every call and resolves all five providers again. This factory
    // caches none of the results.
    return newInstance(setSonarVisualizationProvider.get(), startRawPromotionVersionProvider.get(), urlProvider.get(), getContactSupportEmailBodyProvider.get(), analyticsProvider.get());
  }

  /**
   * Only wraps the providers, and none is called until get() runs.
   */
  public static StartRawPromotionViewModel_Factory create(
      Provider<SetSonarVisualizationInteractor> setSonarVisualizationProvider,
      Provider<StartRawPromotionVersionSetInteractor> startRawPromotionVersionProvider,
      Provider<UrlProvider> urlProvider,
      Provider<ContactSupportEmailBodyProvider> getContactSupportEmailBodyProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new StartRawPromotionViewModel_Factory(setSonarVisualizationProvider, startRawPromotionVersionProvider, urlProvider, getContactSupportEmailBodyProvider, analyticsProvider);
  }

  /**
   * Parameter order must stay aligned with the view model's constructor, because get() passes
   * provider values positionally. All five types differ, so a mismatch shows up at compile time.
   */
  public static StartRawPromotionViewModel newInstance(
      SetSonarVisualizationInteractor setSonarVisualizationInteractor,
      StartRawPromotionVersionSetInteractor startRawPromotionVersionSetInteractor,
      UrlProvider urlProvider, ContactSupportEmailBodyProvider getContactSupportEmailBodyProvider,
      AnalyticsTracker analytics) {
    return new StartRawPromotionViewModel(setSonarVisualizationInteractor, startRawPromotionVersionSetInteractor, urlProvider, getContactSupportEmailBodyProvider, analytics);
  }
}
