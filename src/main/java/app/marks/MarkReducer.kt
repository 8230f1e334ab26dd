package app.marks

import app.components.ItemList
import app.event2.MarkList
import app.event2.OnSelectedMarkChanged
import app.scan.splitter.ListSelection
import app.scan.splitter.ScanScreenState

internal class MarkReducer {

    /** Selects the mark with the given id; no id clears the selection. The loaded marks replace the shown ones. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnSelectedMarkChanged -> state.copy(
            markState = state.markState.copy(
                selectedMark = action.markId?.let { ListSelection.Single(it) } ?: ListSelection.None,
            ),
        )
        is MarkList -> state.copy(markState = state.markState.copy(marks = ItemList(action.marks)))
        else -> state
    }
}
