package app.agreement.data

import app.agreement2.AuthenticationRepository as AuthenticationCalls
import app.agreement2.AgreementStatus
import app.agreement2.UserState
import app.auth.AgreementAction
import app.auth.AgreementSignature
import app.auth.AuthorizationToken
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.auth.User2
import app.auth5.AuthStore
import app.auth5.UserRemoteSource
import app.auth6.UserMappers
import app.auth6.toDomain
import app.auth6.toTokenModel
import app.auth6.toUserModel
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import arrow.core.Either
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel
import eu.eldenia.features.authentication.data.model.SocialLoginModel
import eu.eldenia.features.authentication.data.model.SocialRegistrationModel
import eu.eldenia.features.authentication.data.model.UserModel
import eu.eldenia.features.authentication.domain.repository.AuthType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Who is signed in, read from the stored user (AuthStore): nobody, the guest (id -1) or an
 * account. The remote source serves the sign-in calls; each sign-in stores the token and the
 * user it names, and the state flow follows what is stored.
 */
class AuthenticationRepository(
    private val io: CoroutineDispatcher,
    private val authPreferences: AuthStore,
    private val authRemoteDataSource: UserRemoteSource,
) : AgreementStatus, AuthenticationCalls {

    private val state = MutableStateFlow(readState())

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

    override suspend fun saveUser(user: User2): Any? =
        withContext(io) {
            authPreferences.user = user.toUserModel()
            state.value = readState()
        }

    override fun getState(): Flow<UserState> = state.asStateFlow()

    /** The stored token, or AuthorizationToken.empty when none is stored. */
    override fun getData(): AuthorizationToken =
        runCatching { authPreferences.authorizationToken.toDomain() }
            .getOrDefault(AuthorizationToken.empty)

    override suspend fun initialize(): Any? = withContext(io) { state.value = readState() }

    override suspend fun storeData(authorizationToken: AuthorizationToken): Either<Failure, Unit> = call {
        authPreferences.authorizationToken = authorizationToken.toTokenModel()
    }

    /** Google sign-in. */
    override suspend fun signInWithGoogle(agreementAction: AgreementAction): Either<Failure, Unit> =
        signIn(AuthType.Google) { authRemoteDataSource.loginGoogleUser(SocialLoginModel(agreementAction.token)) }

    override suspend fun loginWithGoogle(agreementAction: AgreementAction): Either<Failure, Unit> = signInWithGoogle(agreementAction)

    /** Facebook sign-in. */
    override suspend fun signInWithFacebook(agreementAction: AgreementAction): Either<Failure, Unit> =
        signIn(AuthType.Facebook) { authRemoteDataSource.loginFacebookUser(SocialLoginModel(agreementAction.token)) }

    override suspend fun loginWithFacebook(agreementAction: AgreementAction): Either<Failure, Unit> = signInWithFacebook(agreementAction)

    /** Sign-in with email and password. */
    override suspend fun signInWithEmail(nativeLogin: NativeLogin): Either<Failure, Unit> =
        signIn(AuthType.Native) {
            authRemoteDataSource.loginNativeUser(NativeLoginModel(nativeLogin.email, nativeLogin.password))
        }

    override suspend fun loginWithEmail(nativeLogin: NativeLogin): Either<Failure, Unit> = signInWithEmail(nativeLogin)

    // AgreementStatus carries no agreement code, so the registrations send no agreement list.

    /** Facebook sign-up, then sign-in with the token it returns. */
    override suspend fun registerWithFacebook(agreementSignature: AgreementSignature): Either<Failure, Unit> =
        signIn(AuthType.Facebook) {
            authRemoteDataSource.createFacebookUser(
                SocialRegistrationModel(agreementSignature.token, agreementSignature.email, emptyList()),
            )
        }

    /** Google sign-up, then sign-in with the token it returns. */
    override suspend fun registerWithGoogle(agreementSignature: AgreementSignature): Either<Failure, Unit> =
        signIn(AuthType.Google) {
            authRemoteDataSource.createGoogleUser(
                SocialRegistrationModel(agreementSignature.token, agreementSignature.email, emptyList()),
            )
        }

    /** Sign-up with email and password; the account is signed in once its email is validated. */
    override suspend fun registerWithEmail(nativeRegistration: NativeRegistration): Either<Failure, Unit> = call {
        with(nativeRegistration) {
            authRemoteDataSource.createNativeUser(
                NativeRegistrationModel(email, "", name, password, locale.language, locale.country, emptyList()),
            )
        }
    }

    /** Asks the server to mail a password reset. */
    override suspend fun resetPassword(email: String): Either<Failure, Unit> = call { authRemoteDataSource.resetPassword(email); Unit }

    /** Asks the server to mail a validation link. */
    override suspend fun sendValidationEmail(email: String): Either<Failure, Unit> = call { authRemoteDataSource.sendValidationEmail(email); Unit }

    /** Changes the account's email. */
    override suspend fun updateEmail(email: String): Either<Failure, Unit> = call { authRemoteDataSource.updateEmail(email); Unit }

    /** Whether an account exists for the external id or email. */
    override suspend fun checkUserExists(externalId: String, email: String, authType: AuthType): Any? =
        call { authRemoteDataSource.checkUserExists(externalId, email, authType.ordinal) }

    /** A new token for the stored one. */
    override suspend fun refreshToken(): Any? = call {
        val stored = authPreferences.authorizationToken
        val fresh = authRemoteDataSource.refreshToken(stored.token.orEmpty())
        authPreferences.authorizationToken = fresh.copy(loginType = fresh.loginType ?: stored.loginType)
    }

    /** The stored user read again from the server. */
    override suspend fun syncState(): Either<Failure, User2> = call {
        authPreferences.user = authRemoteDataSource.getUser(authPreferences.authorizationToken.token.orEmpty())
        state.value = readState()
        getResult()
    }

    /** Deletes the account that the token names, then signs out. */
    override suspend fun deleteUser(token: String): Any? = call {
        authRemoteDataSource.deleteUser(token = token, authType = getData().authorizationType.ordinal)
        signOut()
    }

    /** Signs out: the stored token and user are dropped. */
    override suspend fun reset(): Either<Failure, Unit> = call { signOut() }

    override suspend fun clearState(): Any? = reset()

    private fun readState(): UserState = when {
        isPending() -> UserState.Authenticated.Guest
        isSigned() -> UserState.Authenticated.RegularUser
        else -> UserState.None
    }

    private fun signOut() {
        authPreferences.authorizationToken = AuthorizationTokenModel()
        authPreferences.user = UserModel()
        state.value = UserState.None
    }

    /** Stores the token the server answered and the user it names. */
    private suspend fun signIn(authType: AuthType, request: suspend () -> AuthorizationTokenModel): Either<Failure, Unit> = call {
        val token = request()
        authPreferences.authorizationToken = token.copy(loginType = token.loginType ?: authType)
        authPreferences.user = authRemoteDataSource.getUser(token.token.orEmpty())
        state.value = readState()
    }

    private suspend fun <T> call(block: suspend () -> T): Either<Failure, T> =
        withContext(io) { Either.catch({ it as? Failure ?: ErrorCauseWrapper(it) }) { block() } }
}
