package eu.eldenia.app.modules.gdpr.service;

/**
 * Receives the outcome of GdprService.shouldShowAgreements.
 */
public interface GdprAgreementsStatusListener {
    /**
     * Method fired when we have non blank agreements
     */
    void gdprOnHasNotBlankAgreements(boolean hasRejectedMandatoryAgreements);

    /**
     * Method fired when we have blank agreements
     */
    void gdprOnHasBlankAgreements();

    /**
     * Method fired when we have rejected mandatory agreements
     */
    void gdprOnHasRejectedMandatoryAgreements();

    /**
     * Method fired when the agreements could not be retrieved
     *
     * @param message message with details about the problem
     */
    void gdprCouldNotGetAgreements(String message);

}
