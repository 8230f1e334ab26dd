package app.auth2

import app.auth5.AgreementStore
import app.auth5.AgreementsDataSource
import app.location2.LocaleHelper
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the signed-in user's agreements, in the app's language, and keeps them in the local
 * store, where GetAgreements reads them.
 */
class FetchUserAgreements(
    private val remote: AgreementsDataSource,
    private val store: AgreementStore,
    private val languages: LocaleHelper,
) : ActionListener, ThreeBinding {
    override suspend fun invoke(): Result<Unit> = withContext(Dispatchers.IO) {
        Result.resultOf { store.saveAgreements(remote.fetchPendingAgreements(languages.language)) }
    }
}
