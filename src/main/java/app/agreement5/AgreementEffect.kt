/*
 * Defines the closed set of effects the agreement flow can emit, each carrying the agreement data
 * its handler needs.
 */
package app.agreement5

import app.agreement3.DetailedAgreementUiState
import np.c

sealed class AgreementEffect : c() {

    data class ShowAgreement(
        val agreements: List<DetailedAgreementUiState>,
        val agreementCode: String
    ) : AgreementEffect()

    data class Close(
        val success: Boolean,
        val agreements: List<DetailedAgreementUiState>
    ) : AgreementEffect()

    data class ConfirmRejected(val agreement: DetailedAgreementUiState) : AgreementEffect()

    /**
     * Carries no data, so one shared object serves every dismissal.
     */
    object DismissAction : AgreementEffect()
}
