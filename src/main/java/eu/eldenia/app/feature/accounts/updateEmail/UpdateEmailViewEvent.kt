package eu.eldenia.app.feature.accounts.updateEmail

import b.a.b.b.a.c_2

/**
 * Data-class events carry the value the view needs, while objects are payload-free singletons
 * compared by identity.
 */
sealed class UpdateEmailViewEvent : c_2() {

    data class ShowContactSupportView(val to: String) : UpdateEmailViewEvent()

    object ShowLinkHasBeenSentView : UpdateEmailViewEvent()

    data class ShowConfirmEmailUpdateView(val email: String) : UpdateEmailViewEvent()

    data class PrefillEmailFieldView(val email: String) : UpdateEmailViewEvent()

    object ShowEmailAlreadyExistsView : UpdateEmailViewEvent()

    object ShowUnknownErrorView : UpdateEmailViewEvent()

    data class OpenResetPasswordView(val url: String) : UpdateEmailViewEvent()
}
