/*
 * Toggles the panel state once for each Unit the collected flow emits; emit simply delegates to
 * dismissSheet.
 */
package whatsnew2

import app.splitter.FloatingPanelState
import kotlinx.coroutines.flow.FlowCollector

class DismissSheetCollector(private val panelState: FloatingPanelState) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = dismissSheet(value)

    fun dismissSheet(value: Unit) {
        panelState.toggle()
    }
}
