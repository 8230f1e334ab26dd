/*
 * One-shot fragment events: a URL to open in a web view, or an address to e-mail support.
 */
package eu.eldenia.app.feature.accounts.update.email

import core.ui.mvi.base.event.UiEvent as ViewEventBase

internal sealed class UpdateEmailUiEvent : ViewEventBase() {

    data class OpenResetPasswordView(val url: String) : UpdateEmailUiEvent()

    data class ShowContactSupportView(val to: String) : UpdateEmailUiEvent()
}
