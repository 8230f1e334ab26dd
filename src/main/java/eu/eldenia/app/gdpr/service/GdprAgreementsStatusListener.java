/*
 * Callbacks for the result of an agreements check: fetch failure, blank agreements, non-blank
 * agreements, or rejected mandatory agreements.
 */
package eu.eldenia.app.gdpr.service;

public interface GdprAgreementsStatusListener {
  void gdprCouldNotGetAgreements(String message);

  void gdprOnHasBlankAgreements();

  void gdprOnHasNotBlankAgreements(boolean hasRejectedMandatoryAgreements);

  void gdprOnHasRejectedMandatoryAgreements();
}
