package app.mission

import app.event2.LakeCardStateWrapper
import app.event2.OnLakeCardClosed
import app.event2.TrophyState
import app.scan.splitter.ScanScreenState
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState

internal class LakeReducer {

    /** Closing the lake card clears it; a loaded card shows, and its water's trophies join it. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnLakeCardClosed -> state.copy(lakeCardState = LakeCardState.None)
        is LakeCardStateWrapper -> state.copy(lakeCardState = action.state)
        is TrophyState -> (state.lakeCardState as? LakeCardState.WaterInfo)
            ?.let { state.copy(lakeCardState = it.copy(trophies = action.feed.list)) } ?: state
        else -> state
    }
}
