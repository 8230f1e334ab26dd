package eu.eldenia.app.feature.accounts.updateEmail

import b.a.b.b.a.d_2

/**
 * Email holds a validity flag, while NoEmail is a payload-free singleton.
 */
sealed class UpdateEmailState : d_2() {

    data class Email(val isValid: Boolean) : UpdateEmailState()

    object NoEmail : UpdateEmailState()
}
