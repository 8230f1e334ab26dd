/*
 * Reports whether a registered user has accepted every mandatory agreement, using the API list
 * fetched in the user's language. Guests and any error yield false, so the returned Either is
 * always Right.
 */
package eu.eldenia.app.feature.accounts.agreements

import arrow.core.Either
import arrow.core.right
import android.content.Context
import eu.eldenia.app.api.varuna.VarunaApi
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.core.authorization.UserManager
import eu.eldenia.core.error.Failure
import eu.eldenia.core.utils.LanguagesRepository
import eu.eldenia.features.subscriptions.domain.interactors.GetAgreementsStateInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetAgreementsStateInteractorImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val varunaApi: VarunaApi,
    private val languagesRepository: LanguagesRepository,
    private val userManager: UserManager
) : GetAgreementsStateInteractor {

    override suspend operator fun invoke(): Either<Failure, Boolean> = withContext(dispatcher) {
        runCatching {
            checkUserValidity()
            // Only the first two characters go to the API, so a value like "de-AT" is sent as
            // "de".
            val lang = languagesRepository.getLanguage(context).take(2)
            val agreements = varunaApi.getAgreements(lang)
            // If there are no mandatory agreements, all() on the empty list returns true.
            agreements
                .filter { it.mandatory }
                .all { it.status == AgreementStatus.Agree }
        }.onFailure {
            // The failure is only logged; the caller gets false instead
            timber.log.Timber.v(it)
        }
    }.getOrDefault(false).right()

    /**
     * Throwing lets runCatching turn a guest into false before any API call.
     */
    private fun checkUserValidity() {
        if (userManager.isGuest()) {
            throw IllegalStateException("User must be registered")
        }
    }
}
