package app.report.wiring

/** What the hardness popup's view sends to its view model. */
sealed interface AgreementAction {
    /** The popup became visible: record it and look up the premium state. */
    object ToggleEvent : AgreementAction
}
