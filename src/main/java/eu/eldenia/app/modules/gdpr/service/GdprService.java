/*
 * Asks whether agreements for an industry should be shown, reporting the outcome through the
 * listener.
 */
package eu.eldenia.app.modules.gdpr.service;

import android.content.Context;

public interface GdprService {
    void shouldShowAgreements(Context context, String industry, GdprAgreementsStatusListener statusListener);
}
