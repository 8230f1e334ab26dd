/*
 * Runs account and agreement network calls on the injected dispatcher and wraps each in a Result,
 * logging failures at verbose level instead of throwing. User data is fetched with the stored
 * user's token. Agreements are requested with a two-letter language prefix, and their status is
 * sent as its lowercased enum name. getAgreementsWithStatus filters the list returned by
 * getAgreements.
 */
package eu.eldenia.app.feature.accounts

import android.content.Context
import timber.log.Timber
import eu.eldenia.app.api.injection.annotation.LoginAuthorised
import eu.eldenia.app.api.login.LoginApi
import eu.eldenia.app.api.varuna.VarunaApi
import eu.eldenia.app.feature.accounts.agreements.AgreementResponse
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementBody
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.app.registration.data.UserData
import eu.eldenia.core.authorization.UserManager
import eu.eldenia.core.utils.LanguagesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AccountsAndAgreementsModel(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    @LoginAuthorised private val loginApi: LoginApi,
    private val varunaApi: VarunaApi,
    private val userManager: UserManager,
    private val languagesRepository: LanguagesRepository
) {

    // First two characters of the current language
    private val languageCode
        get() = languagesRepository.getLanguage(context).take(2)

    suspend fun getUserData(): Result<UserData?> = withContext(dispatcher) {
        runCatching {
            // If no user is stored, the !! throws inside runCatching, so the caller gets a failed
            // Result rather than a crash.
            val token = userManager.getUser()!!.token
            // The response body can be null, which is why the Result holds UserData?.
            loginApi.getUserData(token).body()
        }.onFailure {
            // log the failure
            Timber.v(it)
        }
    }

    suspend fun getAgreements(): Result<List<AgreementResponse>> = withContext(dispatcher) {
        runCatching {
            varunaApi.getAgreements(languageCode)
        }.onFailure {
            Timber.v(it)
        }
    }

    /**
     * Keeps only mandatory agreements whose status matches. A failed getAgreements Result passes
     * through unchanged.
     */
    suspend fun getAgreementsWithStatus(status: AgreementStatus) =
        getAgreements().map { it.filter { agreement -> (agreement.status == status && agreement.mandatory) } }

    suspend fun setAgreement(agreementCode: String, status: AgreementStatus): Result<Boolean> =
        withContext(dispatcher) {
            runCatching {
                // A rejected HTTP response yields a successful Result holding false. Only thrown
                // errors become failures.
                varunaApi.setAgreement(agreementCode, AgreementBody(status.name.toLowerCase())).isSuccessful
            }.onFailure {
                Timber.v(it)
            }
        }
}
