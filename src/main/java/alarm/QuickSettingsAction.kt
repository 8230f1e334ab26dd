package alarm

sealed interface QuickSettingsAction {
    /** The quick settings drawer was opened. */
    object Opened : QuickSettingsAction

    data class ModeSelected(val mode: QuickSettingsMode) : QuickSettingsAction
}
