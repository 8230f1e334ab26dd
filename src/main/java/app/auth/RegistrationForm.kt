package app.auth

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus

/**
 * A form that creates an account, with the agreements the user accepted.
 */
sealed interface RegistrationForm : AuthForm {
    val agreements: List<AgreementStatus>
}
