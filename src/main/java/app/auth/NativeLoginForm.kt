/*
 * Native sign-in credentials as a login form, typed Native by default.
 */
package app.auth

import eu.eldenia.features.authentication.domain.repository.AuthType

data class NativeLoginForm(
    override val email: String,
    val password: String,
    override val authType: AuthType = AuthType.Native,
) : LoginForm
