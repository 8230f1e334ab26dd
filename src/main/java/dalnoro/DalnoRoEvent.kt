/*
 * User actions as a sealed set; the agreement and dialog events carry a message id, and dialog
 * dismissal can also ask to exit.
 */
package dalnoro

sealed interface DalnoRoEvent {
    object OnScanClicked : DalnoRoEvent
    object OnCloseClicked : DalnoRoEvent
    object OnDismissed : DalnoRoEvent
    object OnRetryClicked : DalnoRoEvent
    data class OnUpdateAgreementsClicked(val messageId: Long) : DalnoRoEvent
    data class OnDialogDismissed(val messageId: Long, val exitView: Boolean = false) :
        DalnoRoEvent
}
