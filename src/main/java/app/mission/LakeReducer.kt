package app.mission

import app.event2.OnLakeCardClosed
import app.scan.splitter.ScanScreenState
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState

internal class LakeReducer {

    /** Closing the lake card clears it. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnLakeCardClosed -> state.copy(lakeCardState = LakeCardState.None)
        else -> state
    }
}
