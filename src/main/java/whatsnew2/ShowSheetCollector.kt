/*
 * Each Unit emitted by the collected flow suspends until the bottom sheet state finishes showing.
 */
package whatsnew2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.flow.FlowCollector

class ShowSheetCollector(private val sheetState: ModalBottomSheetState) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = showsheet(value)

    suspend fun showsheet(value: Unit) {
        sheetState.show()
    }
}
