/*
 * Carries a Facebook sign-up: external id and token are required, while email and accepted
 * agreements default to empty and the auth type to Facebook.
 */
package app.auth

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.features.authentication.domain.repository.AuthType

data class FacebookRegistrationForm(
    override val externalId: String,
    override val token: String,
    override val email: String = "",
    override val agreements: List<AgreementStatus> = emptyList(),
    override val authType: AuthType = AuthType.Facebook
) : RegistrationForm, SocialForm
