package app.quicksettings.history

/** What the scan review's quick settings screen sends to TelvaBexQuickSettingsViewModel.dispatch. */
sealed interface HistoryQuickSettingsEvent {
    /** The scan under review; its scan mode decides whether the fish controls apply. */
    data class DocumentEvent(val documentId: String) : HistoryQuickSettingsEvent
    data class PlaybackSpeed(val value: Int) : HistoryQuickSettingsEvent
    data class Sensitivity(val value: Float) : HistoryQuickSettingsEvent
    data class ColorMode(val value: Int) : HistoryQuickSettingsEvent
    data class ShowFishIcons(val value: Boolean) : HistoryQuickSettingsEvent
    data class FishSize(val value: Float) : HistoryQuickSettingsEvent
    data class DepthMode(val value: Int) : HistoryQuickSettingsEvent
}
