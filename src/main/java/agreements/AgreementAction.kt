package agreements

/** What ForcedAgreementsActivity sends to ForcedAgreementsViewModel.handleAction. */
sealed interface AgreementAction {
    /** On a fresh start: the agreement codes that the intent asks to leave out. */
    data class FlapState(val value: List<String>) : AgreementAction

    /** The back stack changed: how many queued agreement pages are shown now. */
    data class Steps(val position: Int) : AgreementAction
}

/** What ForcedAgreementsViewModel emits; DefaultPolicy, when no agreement is left, closes the screen. */
interface ClearAgreements
