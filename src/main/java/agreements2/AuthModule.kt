/*
 * Supplies the session view used by the network client and the registration code. UserSession
 * wraps an AuthStore and answers login state, token and user queries by reading the store on each
 * access. Every accessor catches any Throwable from the store and falls back to a neutral value
 * (false, an empty string or null), so a failing read looks like a logged-out user rather than an
 * error. provideRepository hands out the injected AgreementService as an AgreementStatus by
 * casting it.
 */
package agreements2

import app.agreement2.AgreementService
import app.agreement2.AgreementStatus
import app.auth5.AuthStore
import dagger.Module
import dagger.Provides
import eu.eldenia.app.registration.preferences.User
import eu.eldenia.app.registration.preferences.UserManager
import eu.eldenia.app.registration.utils.LoginType
import eu.eldenia.features.authentication.domain.repository.AuthType
import network.client.AuthProvider

internal abstract class AuthModule {
    @Module
    companion object {
        @Provides
        fun createUserSession(dataSource: AuthStore): AuthProvider = UserSession(dataSource)

        @Provides
        fun provideRepository(repository: AgreementService): AgreementStatus = repository as AgreementStatus

        class UserSession(private val dataSource: AuthStore) : AuthProvider, UserManager {
            override val isLoggedIn: Boolean
                get() {
                    return try {
                        // Long.MIN_VALUE marks that no user is stored. An id of -1, which
                        // isAnonymous treats as anonymous, still counts as logged in here.
                        dataSource.user.userId != Long.MIN_VALUE
                    } catch (ex: Throwable) {
                        false
                    }
                }

            override val isAnonymous: Boolean
                get() {
                    return try {
                        (dataSource.user.userId ?: return false) == -1L
                    } catch (e: Throwable) {
                        false
                    }
                }

            override val token: String
                get() {
                    return try {
                        // A missing token string reads as an empty string, just like a read that
                        // throws.
                        dataSource.authorizationToken.token.orEmpty()
                    } catch (e: Throwable) {
                        ""
                    }
                }

            /** The stored user with its token; null when none is stored or it can't be read. */
            override fun getUser(): User? = try {
                // The token is read outside runCatching, so if that read throws, the outer catch
                // makes the whole result null. Only the user read is allowed to fail on its own.
                val token = dataSource.authorizationToken
                // This store reads its user once, when it is made; the token is read each time.
                val user = runCatching { dataSource.user }.getOrNull()
                // If the token has no userId and the stored user's id is 42, the id becomes 42; if
                // both are null, it becomes Long.MIN_VALUE. A null token string returns null from
                // the whole function. The user counts as validated if either source says so, and
                // validTill falls back to 0. Any login type other than Google or Facebook, null
                // included, maps to NATIVE.
                User(
                    id = token.userId ?: user?.userId ?: Long.MIN_VALUE,
                    token = token.token ?: return null,
                    email = token.email ?: user?.email,
                    name = user?.name,
                    imageUrl = user?.imageURL,
                    isValidated = token.validated == true || user?.emailStatus == "validated",
                    validTill = token.validTill ?: 0L,
                    loginType = when (token.loginType) {
                        AuthType.Google -> LoginType.GOOGLE
                        AuthType.Facebook -> LoginType.FACEBOOK
                        else -> LoginType.NATIVE
                    },
                    country = user?.country,
                )
            } catch (e: Throwable) {
                null
            }
        }
    }
}
