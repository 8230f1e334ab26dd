/*
 * Wraps the login API's email-update and verification-resend calls, running each on the injected
 * dispatcher and returning failures as a Result instead of throwing. It also exposes the signed-in
 * user and checks whether a scan's local file exists.
 */
package eu.eldenia.app.feature.accounts.updateEmail

import android.content.Context
import timber.log.Timber
import eu.eldenia.app.api.injection.annotation.LoginAuthorised
import eu.eldenia.app.api.login.LoginApi
import eu.eldenia.app.mark.data.model.ScanMark
import eu.eldenia.app.registration.data.Email
import eu.eldenia.app.registration.data.RegistrationResponse
import eu.eldenia.app.utils.files.ScanFiles
import eu.eldenia.core.authorization.User
import eu.eldenia.core.authorization.UserManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

class UpdateEmailModel(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    @LoginAuthorised private val loginApi: LoginApi,
    private val userManager: UserManager
) {

    /**
     * Throws if no user is signed in, so read it only after login.
     */
    internal val user: User get() = userManager.currentUser()!!

    internal suspend fun updateEmail(email: String): Result<Response<RegistrationResponse>> {
        return withContext(dispatcher) {
            // A non-2xx HTTP reply is not a failure here: it comes back as a successful Result
            // holding the Response, so callers must inspect it.
            runCatching { loginApi.updateEmail(Email(email)) }
                .onFailure { Timber.d(it) }
        }
    }

    internal suspend fun resendVerificationEmail(email: String): Result<Response<RegistrationResponse>> {
        return withContext(dispatcher) {
            runCatching { loginApi.resendVerificationEmail(Email(email)) }
                .onFailure { Timber.d(it) }
        }
    }

    internal fun isScanFileExists(scan: ScanMark): Boolean {
        return ScanFiles.file(scan, context).exists()
    }
}
