/*
 * Carries an optional mark id and a save flag, defaulting to null and false.
 */
package app.event2

data class OnSelectedMarkChanged(
    val markId: String? = null,
    val isMarkEditSaved: Boolean = false
) : ConfirmationEvent
