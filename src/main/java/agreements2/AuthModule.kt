package agreements2

import app.agreement2.AgreementService
import app.agreement2.AgreementStatus
import app.auth5.AuthStore
import dagger.Module
import dagger.Provides
import network.client.AuthProvider

internal abstract class AuthModule {
    @Module
    companion object {
        @Provides
        fun createUserSession(dataSource: AuthStore): AuthProvider = UserSession(dataSource)

        @Provides
        fun provideRepository(repository: AgreementService): AgreementStatus = repository as AgreementStatus

        class UserSession(private val dataSource: AuthStore) : AuthProvider {
            override val isLoggedIn: Boolean
                get() {
                    return try {
                        // Long.MIN_VALUE marks a missing user. Any exception while reading the
                        // user counts as logged out.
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
                        // A missing token or a failed read yields an empty string, never an
                        // exception.
                        dataSource.authorizationToken.token.orEmpty()
                    } catch (e: Throwable) {
                        ""
                    }
                }
        }
    }
}
