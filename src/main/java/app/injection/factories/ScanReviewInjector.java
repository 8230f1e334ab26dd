package app.injection.factories;

import app.permissions.ConsentFlow;
import eu.eldenia.app.scan.review.ScanReviewActivity;
import u7.a_2;
import viewmodel.ViewModelFactory;

/**
 * Sets fields by direct assignment; ScanReviewActivity sits in another package, so consentFlow and
 * viewModelFactory must stay public.
 */
public abstract class ScanReviewInjector implements a_2<ScanReviewActivity> {
  public static void injectReviewStateField(ScanReviewActivity instance, ConsentFlow consentFlow) {
    instance.consentFlow = consentFlow;
  }

  public static void injectReviewSettingsField(ScanReviewActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
