package eu.eldenia.app.scan

import app.scan.splitter.ScanComponentState

sealed interface ScanAction {
    data class UpdateState(val state: ScanComponentState): ScanAction
    data class OnUserScroll(val scrollX: Float): ScanAction
    data class OnTimestampUpdate(val timestamp: Long, val depth: Float, val temperature: Float): ScanAction
    data class OnScaleLevelChanged(val scale: Float): ScanAction
    /**
     * Has no data, and the ViewModel always maps it to ScanEvent.ScanIdle.
     */
    object Idle: ScanAction
    /**
     * Asks for the live scan: the view goes back to following real time.
     */
    object StartRequested: ScanAction
}
