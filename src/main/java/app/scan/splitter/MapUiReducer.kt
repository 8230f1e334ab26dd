package app.scan.splitter

import app.bottomsheet.MapState

internal class MapUiReducer {

    /** A dispatched bottom sheet state (a mark, a lake card, or none) becomes the sheet shown. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is MapState -> state.copy(bottomSheetNavigationState = action)
        else -> state
    }
}
