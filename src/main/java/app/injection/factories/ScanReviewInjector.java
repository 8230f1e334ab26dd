/*
 * Assigns two dependencies straight into public fields of a ScanReviewActivity through static
 * helpers, so injection code can set each field without an injector instance.
 */
package app.injection.factories;

import app.permissions.ConsentFlow;
import eu.eldenia.app.scan.review.ScanReviewActivity;
import dagger.MembersInjector;
import viewmodel.ViewModelFactory;

public abstract class ScanReviewInjector implements MembersInjector<ScanReviewActivity> {
  /**
   * Writes consentFlow, replacing any earlier value on a repeat call.
   */
  public static void injectReviewStateField(ScanReviewActivity instance, ConsentFlow consentFlow) {
    instance.consentFlow = consentFlow;
  }

  public static void injectReviewSettingsField(ScanReviewActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
