/*
 * Converts auth forms between login and registration variants and returns copies with new
 * agreements or email, choosing by concrete form type and passing null through.
 */
package app.auth

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import java.util.Locale

/**
 * Registration forms become the matching login form with only their credentials; agreements, and
 * for native forms the name and locale, are dropped.
 */
fun AuthForm?.toLoginForm(): LoginForm? = when (this) {
    is FacebookRegistrationForm -> FacebookLoginForm(
        externalId = externalId,
        token = token,
        email = email
    )
    is GoogleRegistrationForm -> GoogleLoginForm(
        externalId = externalId,
        token = token,
        email = email
    )
    is NativeRegistrationForm -> NativeLoginForm(
        email = email,
        password = password,
    )
    // Any other non-null form is cast to LoginForm, which throws ClassCastException if it is not
    // one.
    null -> null
    else -> this as LoginForm
}

/**
 * A native login form becomes a registration form with a blank name and the device's default
 * locale, since it holds neither.
 */
fun AuthForm?.toRegistrationForm(): RegistrationForm? = when (this) {
    is FacebookLoginForm -> FacebookRegistrationForm(
        externalId = externalId,
        token = token,
        email = email
    )

    is GoogleLoginForm -> GoogleRegistrationForm(
        externalId = externalId,
        token = token,
        email = email
    )

    is NativeLoginForm -> NativeRegistrationForm(
        name = "",
        email = email,
        password = password,
        locale = Locale.getDefault()
    )

    null -> null
    else -> this as RegistrationForm
}

/**
 * Only registration forms take agreements; login forms and null come back unchanged.
 */
fun AuthForm?.withAgreements(agreements: List<AgreementStatus>): AuthForm? = when (this) {
    is FacebookRegistrationForm -> copy(agreements = agreements)
    is GoogleRegistrationForm -> copy(agreements = agreements)
    is NativeRegistrationForm -> copy(agreements = agreements)
    else -> this
}

fun AuthForm?.withEmail(email: String): AuthForm? = when (this) {
    is FacebookRegistrationForm -> copy(email = email)
    is GoogleRegistrationForm -> copy(email = email)
    is NativeRegistrationForm -> copy(email = email)
    is FacebookLoginForm -> copy(email = email)
    is GoogleLoginForm -> copy(email = email)
    is NativeLoginForm -> copy(email = email)
    else -> this
}
