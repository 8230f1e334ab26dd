package app.agreement.data

import app.agreement2.AgreementStatus
import app.auth.User2
import app.auth5.AuthStore
import app.auth5.UserRemoteSource
import app.auth6.UserMappers
import app.auth6.toUserModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Who is signed in, read from the stored user (AuthStore): nobody, the guest (id -1) or an
 * account. The remote source serves the sign-in calls.
 */
class AuthenticationRepository(
    private val io: CoroutineDispatcher,
    private val authPreferences: AuthStore,
    private val authRemoteDataSource: UserRemoteSource,
) : AgreementStatus {

    /** The stored user, or User2.empty when nobody has signed in or it can't be read. */
    override fun getResult(): User2 =
        runCatching { with(UserMappers) { authPreferences.user.toUserDomain() } }
            .getOrDefault(User2.empty)

    override fun getCurrentUser(): User2 = getResult()

    override fun getUser(): User2 = getResult()

    /** Somebody is signed in, the guest included. */
    override fun isSigned(): Boolean = getResult().id != Long.MIN_VALUE

    override fun isLoggedIn(): Boolean = isSigned()

    /** The signed-in user is the guest, whose account is still to be made. */
    override fun isPending(): Boolean = getResult().id == User2.anonymous.id

    /** Signed in with an account of one's own. */
    override fun isValid(): Boolean = isSigned() && !isPending()

    /** Signed in with an account whose email is validated. */
    override fun isAgreed(): Boolean = isValid() && getResult().isValidated

    override fun getHasGuestData(): Boolean = isPending()

    override fun getHasUserData(): Boolean = isValid()

    override suspend fun saveResult(user2: User2): Any? =
        withContext(io) { authPreferences.user = user2.toUserModel() }
}
