/*
 * One-off events for the update-email screen: confirming or prefilling an email, reporting a sent
 * link, a duplicate or unknown error, and opening support or password reset with the target
 * carried as a string.
 */
package eu.eldenia.app.feature.accounts.updateEmail

import io.uniflow.core.flow.data.UIEvent

sealed class UpdateEmailViewEvent : UIEvent() {

    data class ShowContactSupportView(val to: String) : UpdateEmailViewEvent()

    object ShowLinkHasBeenSentView : UpdateEmailViewEvent()

    data class ShowConfirmEmailUpdateView(val email: String) : UpdateEmailViewEvent()

    data class PrefillEmailFieldView(val email: String) : UpdateEmailViewEvent()

    object ShowEmailAlreadyExistsView : UpdateEmailViewEvent()

    object ShowUnknownErrorView : UpdateEmailViewEvent()

    data class OpenResetPasswordView(val url: String) : UpdateEmailViewEvent()
}
