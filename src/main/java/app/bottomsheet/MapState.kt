/*
 * Models what the map's bottom sheet shows: a lake card with connectivity, a tracked catch or
 * place carrying full mark state, a marked catch or place known by its id, or nothing.
 */
package app.bottomsheet

import app.mirera.MarkCytaNiaState
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState

sealed interface MapState {
    data class LakeCard(val state: LakeCardState, val hasInternet: Boolean) : MapState

    sealed interface Tracking : MapState {

        data class Catch(val state: MarkCytaNiaState) : Marked

        data class Place(val state: MarkCytaNiaState) : Marked {
            /**
             * Builds a new Place from the given state; the receiver's own state plays no part.
             */
            fun withState(state: MarkCytaNiaState) = Place(state)
        }
    }

    data object None : MapState
    sealed interface Marked : MapState {
        data class Catch(val markId: String) : Marked
        data class Place(val markId: String) : Marked
    }
}
