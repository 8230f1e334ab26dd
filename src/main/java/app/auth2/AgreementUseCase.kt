/*
 * Declares a suspendable use case that takes an agreement code with its status and yields a
 * Failure or Unit.
 */
package app.auth2

import app.async.ContinuationInvocable
import app.error2.Failure
import arrow.core.Either
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus

interface AgreementUseCase : ContinuationInvocable<AgreementUseCase.Params, Either<Failure, Unit>> {
    data class Params(val agreementCode: String, val agreementStatus: AgreementStatus)
}
