package app.auth2

import app.async.ContinuationInvocable
import app.result.Result
import eu.eldenia.features.authentication.domain.entity.Agreement

/** The agreements that the user has to act upon before going on, less the codes that the input leaves out. */
interface AgreementsUseCase : ContinuationInvocable<AgreementsUseCase.Input, Result<List<Agreement>>> {
    data class Input(val ignoreAgreementCodes: List<String>)
}
