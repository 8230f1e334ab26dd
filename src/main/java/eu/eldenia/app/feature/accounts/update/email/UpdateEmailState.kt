/*
 * Email-update state: either no email, or an email with a validity flag.
 */
package eu.eldenia.app.feature.accounts.update.email

import viewstate.ViewStateBase as UiState

sealed class UpdateEmailState : UiState() {
    object NoEmail : UpdateEmailState()
    data class Email(val isValid: Boolean) : UpdateEmailState()
}
