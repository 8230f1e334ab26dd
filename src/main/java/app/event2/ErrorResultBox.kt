/*
 * Has the same shape as ErrorResult but is a separate type, so the two never compare equal.
 */
package app.event2

import app.error2.Failure

data class ErrorResultBox(val failure: Failure) : ConfirmationEvent
