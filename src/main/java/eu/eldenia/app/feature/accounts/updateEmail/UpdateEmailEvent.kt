/*
 * Sealed set of email-update events, so a when over them can be exhaustive; three variants carry
 * the email string, two carry nothing.
 */
package eu.eldenia.app.feature.accounts.updateEmail

sealed class UpdateEmailEvent {
    data class EmailTextChanged(val email: String) : UpdateEmailEvent()
    data class UpdateEmailClicked(val email: String) : UpdateEmailEvent()
    data class UpdateEmailConfirmed(val email: String) : UpdateEmailEvent()
    object UpdateEmailCancelled : UpdateEmailEvent()
    object ContactSupportClicked : UpdateEmailEvent()
}
