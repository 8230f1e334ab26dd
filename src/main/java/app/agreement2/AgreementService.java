/*
 * Declares authentication operations: registration, login and sign-in for email, Google and
 * Facebook, token refresh and storage, password reset, email update and validation, user lookup
 * and deletion, and state upkeep. Every method except getData and getState takes a Continuation
 * and returns Object, so each is a suspending call. getData returns an AuthorizationToken
 * synchronously, and getState exposes a Flow that callers collect.
 */
package app.agreement2;

import app.auth.AgreementAction;
import app.auth.AgreementSignature;
import app.auth.AuthorizationToken;
import app.auth.NativeLogin;
import app.auth.NativeRegistration;
import eu.eldenia.features.authentication.domain.repository.AuthType;
import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface AgreementService {
    Object resetPassword(String email, Continuation continuation);

    Object clearState(Continuation continuation);

    Object checkUserExists(String externalId, String email, AuthType authType, Continuation continuation);

    Object updateEmail(String email, Continuation continuation);

    AuthorizationToken getData();

    Flow getState();

    Object initialize(Continuation continuation);

    Object sendValidationEmail(String email, Continuation continuation);

    Object loginWithFacebook(AgreementAction agreementAction, Continuation continuation);

    Object loginWithGoogle(AgreementAction agreementAction, Continuation continuation);

    Object refreshToken(Continuation continuation);

    Object deleteUser(String token, Continuation continuation);

    Object reset(Continuation continuation);

    Object signInWithGoogle(AgreementAction agreementAction, Continuation continuation);

    Object registerWithEmail(NativeRegistration nativeRegistration, Continuation continuation);

    Object registerWithFacebook(AgreementSignature agreementSignature, Continuation continuation);

    Object loginWithEmail(NativeLogin nativeLogin, Continuation continuation);

    /**
     * storeData accepts the same AuthorizationToken type that getData returns, so both calls work
     * on one token type.
     */
    Object storeData(AuthorizationToken authorizationToken, Continuation continuation);

    Object registerWithGoogle(AgreementSignature agreementSignature, Continuation continuation);

    Object syncState(Continuation continuation);

    Object signInWithFacebook(AgreementAction agreementAction, Continuation continuation);

    Object signInWithEmail(NativeLogin nativeLogin, Continuation continuation);
}
