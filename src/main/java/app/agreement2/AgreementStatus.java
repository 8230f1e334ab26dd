package app.agreement2;

import app.auth.User2;

import kotlin.coroutines.Continuation;

/**
 * getResult is read directly; saveUser takes a Continuation and returns an untyped Object.
 */
public interface AgreementStatus {
    User2 getResult();

    User2 getCurrentUser();

    User2 getUser();

    boolean isLoggedIn();

    boolean getHasGuestData();

    boolean getHasUserData();

    boolean isAgreed();

    boolean isPending();

    boolean isSigned();

    boolean isValid();

    Object saveUser(User2 user, Continuation continuation);
}
