/*
 * Forwards an agreement's id and status to the repository and returns the outcome as Failure or
 * Unit.
 */
package app.auth2

import app.agreement2.AgreementApi
import app.error2.Failure
import arrow.core.Either
import arrow.core.computations.either

class AgreementSaver(
    private val agreementsRepository: AgreementApi
) : UpdateAgreementStatus {

    override suspend operator fun invoke(request: UpdateAgreementStatus.AgreementsSubmissionRequest): Either<Failure, Unit> =
        either<Failure, Unit> {
            // bind() ends the either block early with the repository's Failure, if any.
            agreementsRepository.updateAgreement(
                agreementId = request.agreementId(),
                status = request.status()
            ).bind()
        }
}
