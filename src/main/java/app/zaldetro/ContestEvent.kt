/*
 * Lists the events a contest screen can send to its handler. Because the interface is sealed, a
 * when over these events can cover every case with no else branch.
 */
package app.zaldetro

import marks.components.MarkPhoto

sealed interface ContestEvent {
    data class OnInit(val id: String?, val isEditSaved: Boolean) : ContestEvent
    /**
     * Events without parameters are data objects, so each is a single instance and equal to
     * itself.
     */
    data object OnNavigateBackClicked : ContestEvent
    data class OnPhotoClicked(val photo: MarkPhoto) : ContestEvent
    /**
     * The messageId carried by these events tells which shown message the action came from.
     */
    data class OnDetailedRulesClicked(val messageId: Long, val code: String) : ContestEvent
    data class OnAgreeWithContestRulesClicked(val messageId: Long, val agreementCode: String) : ContestEvent
    data class OnContestRulesCanceled(val messageId: Long) : ContestEvent
    data class OnMessageDismissed(val messageId: Long) : ContestEvent
    data object OnShareClicked : ContestEvent
    data object OnGotItClicked : ContestEvent
    /**
     * Unlike the other message events, messageId may be null here, so this event can also be sent
     * with no message attached.
     */
    data class OnEditMarkClicked(val messageId: Long?) : ContestEvent
    data class OnEditMarkCanceled(val messageId: Long) : ContestEvent
    data class OnStopSharingCanceled(val messageId: Long) : ContestEvent
    data object OnMapClicked : ContestEvent
    data class OnUnshareMarkClicked(val messageId: Long) : ContestEvent
    data class OnEditProfileClicked(val messageId: Long) : ContestEvent
    data class OnEditProfileCanceled(val messageId: Long) : ContestEvent
}
