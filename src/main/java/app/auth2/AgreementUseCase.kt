package app.auth2

import app.async.ContinuationInvocable
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus

interface AgreementUseCase : ContinuationInvocable {
    /**
     * Agreement code paired with its status as one input.
     */
    data class Params(val agreementCode: String, val agreementStatus: AgreementStatus)
}
