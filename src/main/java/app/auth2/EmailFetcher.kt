/*
 * Asks the Facebook Graph API for the user's email by wrapping the callback request in a
 * suspending call, turning any thrown error into IdleState.
 */
package app.auth2

import app.agreement.IdleState
import arrow.core.Either
import com.facebook.AccessToken
import com.facebook.GraphRequest
import androidx.core.os.bundleOf
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class EmailFetcher : EmailFetchable {

    override suspend operator fun invoke(token: AccessToken): Either<IdleState, String> =
        Either.catch({ IdleState }) { requestEmail(token) }

    suspend fun requestEmail(token: AccessToken): String =
        suspendCancellableCoroutine { cont ->
            val request = GraphRequest.newMeRequest(token) { obj, response ->
                Timber.a("suspendGetEmailGraphRequest() called with: obj = [$obj], response = [$response]")
                // optString yields an empty string when the field is absent, and a null obj yields
                // null; both reach the failure branch.
                val email = obj?.optString("email")
                // A missing or empty email is reported as a failure
                if (email.isNullOrEmpty()) {
                    cont.resumeWithException(IdleState)
                } else {
                    cont.resume(email)
                }
            }.apply {
                // Limits the response to the email field.
                parameters = bundleOf("fields" to "email")
            }
            request.j()
        }
}
