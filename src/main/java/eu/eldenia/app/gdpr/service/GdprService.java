/*
 * Asks whether agreements should be shown and answers through a listener.
 */
package eu.eldenia.app.gdpr.service;

import android.content.Context;

public interface GdprService {
  void shouldShowAgreements(Context context, String industry, GdprAgreementsStatusListener gdprAgreementsStatusListener);
}
