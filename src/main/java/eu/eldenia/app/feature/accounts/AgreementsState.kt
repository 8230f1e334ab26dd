/*
 * Three UI states for the agreements screen, one for each email case: verified, unverified or
 * absent. Each also records whether a mandatory agreement was rejected.
 */
package eu.eldenia.app.feature.accounts

import io.uniflow.core.flow.data.UIState

sealed class AgreementsState : UIState() {
    data class EmailVerified(
        val haveMandatoryRejectedAgreements: Boolean = false,
        val email: String
    ) : AgreementsState()

    /**
     * Only the unverified-email state carries the checkingPeriodically flag.
     */
    data class EmailNotVerified(
        val checkingPeriodically: Boolean = false,
        val haveMandatoryRejectedAgreements: Boolean = false,
        val email: String
    ) : AgreementsState()

    data class NoEmail(
        val haveMandatoryRejectedAgreements: Boolean = false
    ) : AgreementsState()
}
