/*
 * Runs clearAgreements on the repository and returns its result wrapped as a Right.
 */
package app.auth2

import app.agreement2.AgreementApi
import arrow.core.right

class AgreementStatusLoader(
    private val agreementsRepository: AgreementApi
) : ZeroPort {
    override suspend operator fun invoke() =
        agreementsRepository.clearAgreements().right()
}
