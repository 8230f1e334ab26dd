/*
 * Events for typed input and button clicks on the add-email screen.
 */
package addemail

sealed interface AddEmailEvent {
    data class OnInputChanged(val input: String) : AddEmailEvent
    object SubmitClicked : AddEmailEvent
    object CancelClicked : AddEmailEvent
}
