/*
 * Native sign-up form implementing RegistrationForm through its email, agreements and authType.
 */
package app.auth

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.features.authentication.domain.repository.AuthType
import java.util.Locale

/**
 * Agreements default to an empty list and authType to AuthType.Native when omitted.
 */
data class NativeRegistrationForm(
    val name: String,
    override val email: String,
    val password: String,
    val locale: Locale,
    override val agreements: List<AgreementStatus> = listOf(),
    override val authType: AuthType = AuthType.Native,
) : RegistrationForm
