package app.auth

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus

/**
 * A social sign-up: the provider's token, the email and the agreements the user answered.
 */
data class AgreementSignature(
    val token: String,
    val email: String,
    val agreements: List<AgreementStatus>
)
