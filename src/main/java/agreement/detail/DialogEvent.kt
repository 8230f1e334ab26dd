/*
 * Events a dialog can emit: confirm, cancel, dismiss, close, return, or show a titled reject
 * confirmation.
 */
package agreement.detail

internal sealed interface DialogEvent {
    object ConfirmDialogEvent : DialogEvent
    object CancelDialogEvent : DialogEvent
    object DismissDialogEvent : DialogEvent
    data object CloseDialog: DialogEvent
    data class ShowRejectConfirmationView(val title: String): DialogEvent
    object ReturnDialogEvent: DialogEvent
}
