package app.auth2

import app.result.Result
import eu.eldenia.features.authentication.domain.entity.Agreement

/**
 * The agreements stored for the signed-in user, as the last fetch left them.
 */
interface GetAgreements {
    suspend operator fun invoke(): Result<List<Agreement>>
}
