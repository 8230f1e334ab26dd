package app.agreement2

import app.result.Result
import eu.eldenia.features.authentication.domain.entity.Agreement

/**
 * The signed-in user's agreements as the app keeps them (GetAgreementsUseCase reads them).
 */
interface AgreementsRepository {
    suspend fun getAgreements(): Result<List<Agreement>>
}
