/*
 * Screen states: an email entered with its validity, or none.
 */
package eu.eldenia.app.feature.accounts.updateEmail

import io.uniflow.core.flow.data.UIState

sealed class UpdateEmailState : UIState() {

    data class Email(val isValid: Boolean) : UpdateEmailState()

    object NoEmail : UpdateEmailState()
}
