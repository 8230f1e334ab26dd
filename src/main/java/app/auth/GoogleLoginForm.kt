/*
 * Carries a Google sign-in token, with optional external id and email, typed Google by default.
 */
package app.auth

import eu.eldenia.features.authentication.domain.repository.AuthType

data class GoogleLoginForm(
    override val externalId: String = "",
    override val token: String,
    override val email: String = "",
    override val authType: AuthType = AuthType.Google,
) : LoginForm, SocialForm
