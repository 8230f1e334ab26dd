package app.marks

import app.components.ItemList
import app.event2.DeletePhotoAction
import app.event2.ErrorResult
import app.event2.MarkList
import app.event2.OnSelectedMarkChanged
import app.event2.SuccessResult
import app.event2.UriResult
import app.scan.splitter.ListSelection
import app.scan.splitter.ScanScreenState

internal class MarkReducer {

    /**
     * Selects the mark with the given id; no id clears the selection. The loaded marks replace the
     * shown ones. The new mark's photo (MapPhotoMiddleware's scaled copy) is kept until the mark is
     * made, its creation fails or it is dropped (the middleware then deletes the file).
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnSelectedMarkChanged -> state.copy(
            markState = state.markState.copy(
                selectedMark = action.markId?.let { ListSelection.Single(it) } ?: ListSelection.None,
            ),
        )
        is MarkList -> state.copy(markState = state.markState.copy(marks = ItemList(action.marks)))
        is UriResult -> state.copy(markState = state.markState.copy(uri = action.uri))
        is SuccessResult, is ErrorResult, is DeletePhotoAction -> state.copy(markState = state.markState.copy(uri = null))
        else -> state
    }
}
