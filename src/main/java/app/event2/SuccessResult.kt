/*
 * The successful ConfirmationEvent, carrying the resulting Mark.
 */
package app.event2

import app.marks3.Mark

data class SuccessResult(val mark: Mark) : ConfirmationEvent
