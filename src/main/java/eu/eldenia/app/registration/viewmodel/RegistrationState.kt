/*
 * Value types that the sign-in view models publish through LiveData to their screens; a Failure is
 * mapped once into the dialog's fixed title and a message.
 */
package eu.eldenia.app.registration.viewmodel

import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import eu.eldenia.core.network.exception.ConflictException
import eu.eldenia.core.network.exception.NotFoundException
import eu.eldenia.core.network.exception.UnauthorizedException

/** Whether a screen's submit button takes clicks. */
data class SubmitButtonState(val isEnabled: Boolean) {
    /**
     * Alias of isEnabled for callers that read enabled.
     */
    val enabled: Boolean get() = isEnabled
}

/** The field that a screen asks to focus, with the keyboard shown. */
sealed class FocusRequest {
    object EmailFocus : FocusRequest()
    object PasswordFocus : FocusRequest()

    companion object {
        val FocusRequestEmail: FocusRequest get() = EmailFocus
        val FocusRequestPassword: FocusRequest get() = PasswordFocus
    }
}

/** A failed sign-in, sign-up or reset, as its dialog shows it. */
data class RegistrationError(val title: CharSequence, val message: CharSequence, val failure: Failure) {
    companion object {
        fun of(failure: Failure): RegistrationError {
            // Only failures that wrap a cause can get a cause-specific message; others match only
            // the no-internet check or fall to their own text.
            val cause = (failure as? ErrorCauseWrapper)?.cause
            // The first match wins, and the no-internet check comes before any cause; for example,
            // a wrapped ConflictException gives the existing-account message.
            val message = when {
                failure == NoInternetConnectionFailure -> "No internet connection."
                cause is UnauthorizedException -> "The email or password is wrong."
                cause is NotFoundException -> "There is no account with this email."
                cause is ConflictException -> "An account with this email already exists."
                else -> cause?.message ?: failure.toString()
            }
            // Every error gets the same title, whatever call failed.
            return RegistrationError("Sign-in failed", message, failure)
        }
    }
}
