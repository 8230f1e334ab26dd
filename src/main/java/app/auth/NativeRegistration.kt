/*
 * Carries a native sign-up's name, email, password, locale and the status of each agreement.
 */
package app.auth

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import java.util.Locale

data class NativeRegistration(
    val name: String,
    val email: String,
    val password: String,
    val locale: Locale,
    val agreements: List<AgreementStatus>
)
