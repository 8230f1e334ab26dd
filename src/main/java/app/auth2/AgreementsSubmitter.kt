/*
 * Passes the submission request's agreement id and status to setAgreementStatus and returns its
 * result unchanged.
 */
package app.auth2

import app.agreement2.AgreementApi

class AgreementsSubmitter(
  private val agreementsRepository: AgreementApi
) : AgreementUseCase {
  override suspend fun invoke(request: AgreementUseCase.AgreementsSubmissionRequest) =
    agreementsRepository.setAgreementStatus(request.agreementId, request.status)
}
