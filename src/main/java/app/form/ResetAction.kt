package app.form

import app.error2.Failure

/** What the reset-password screen and the link request hand to ResetPasswordViewModel. */
sealed class ResetAction {
    data class EmailChanged(val email: String) : ResetAction()

    data class NetworkChanged(val online: Boolean) : ResetAction()

    data class EmailFocusChanged(val hasFocus: Boolean) : ResetAction()

    data object Dismiss : ResetAction()

    data class SendLink(val email: String) : ResetAction()

    /** The link went out; [key] is the address it went to. */
    data class LoadMessage(val key: String) : ResetAction()

    data class ResolveFailure(val failure: Failure) : ResetAction()
}
