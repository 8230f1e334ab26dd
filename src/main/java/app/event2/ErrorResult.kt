/*
 * The failure outcome among ConfirmationEvents; equal failures make equal results.
 */
package app.event2

import app.error2.Failure

data class ErrorResult(val failure: Failure) : ConfirmationEvent
