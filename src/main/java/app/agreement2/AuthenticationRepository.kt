package app.agreement2

import app.auth.AgreementAction
import app.auth.AgreementSignature
import app.auth.AuthorizationToken
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.auth.User2
import app.error2.Failure
import arrow.core.Either

/**
 * AgreementService with the results that its callers read: each call answers Right on success,
 * or Left with the Failure that stopped it.
 */
interface AuthenticationRepository : AgreementService {
    /** Google sign-in. */
    override suspend fun signInWithGoogle(agreementAction: AgreementAction): Either<Failure, Unit>

    override suspend fun loginWithGoogle(agreementAction: AgreementAction): Either<Failure, Unit>

    /** Facebook sign-in. */
    override suspend fun signInWithFacebook(agreementAction: AgreementAction): Either<Failure, Unit>

    override suspend fun loginWithFacebook(agreementAction: AgreementAction): Either<Failure, Unit>

    /** Sign-in with email and password. */
    override suspend fun signInWithEmail(nativeLogin: NativeLogin): Either<Failure, Unit>

    override suspend fun loginWithEmail(nativeLogin: NativeLogin): Either<Failure, Unit>

    /** Facebook sign-up. */
    override suspend fun registerWithFacebook(agreementSignature: AgreementSignature): Either<Failure, Unit>

    /** Google sign-up. */
    override suspend fun registerWithGoogle(agreementSignature: AgreementSignature): Either<Failure, Unit>

    /** Sign-up with email and password. */
    override suspend fun registerWithEmail(nativeRegistration: NativeRegistration): Either<Failure, Unit>

    /** Password reset mail. */
    override suspend fun resetPassword(email: String): Either<Failure, Unit>

    /** Validation mail. */
    override suspend fun sendValidationEmail(email: String): Either<Failure, Unit>

    /** Email change. */
    override suspend fun updateEmail(email: String): Either<Failure, Unit>

    override suspend fun storeData(authorizationToken: AuthorizationToken): Either<Failure, Unit>

    /** Sign-out. */
    override suspend fun reset(): Either<Failure, Unit>

    /** The signed-in user read again from the server, and stored. */
    override suspend fun syncState(): Either<Failure, User2>
}
