/*
 * Holds grouped tracks, the last timestamp and the active track in one state flow. set prepares
 * the incoming tracks and then picks the active one for the stored timestamp.
 * activatePrireTiaAtTimestamp stores a new timestamp and picks again from the stored list. reset
 * restores the defaults. Every change goes through update, so each change applies atomically.
 */
package eu.eldenia.app.feature.icefishing.domain

import app.immerse.EmptyTrack
import app.immerse.Track
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class IceHolesClusteringHelperImpl : IceHolesClusteringHelper {

    private val _stateFlow = MutableStateFlow(IceHolesState())
    override val stateFlow = _stateFlow.asStateFlow()

    override fun activatePrireTiaAtTimestamp(timestamp: Long) {
        _stateFlow.update { state: IceHolesState ->
            val elements = state.list
            if (elements.isNotEmpty()) {
                val activeItem = elements.findActive(timestamp, state.active)
                state.copy(
                    timestamp = timestamp,
                    active = activeItem
                )
            } else state.copy(timestamp = timestamp)
        }
    }

    override fun reset() {
        _stateFlow.update { IceHolesState() }
    }

    override fun set(elements: List<Track>) {
        // Order matters: the range end fix relies on starts already being sorted, and bundling
        // then works on the stretched ranges.
        val list = elements.sorted().appliedTimeRangeEndFix().bundled()
        _stateFlow.update { state ->
            state.copy(list = list, active = list.findActive(state.timestamp))
        }
    }

    // Falls back to the latest-starting element when none contains the timestamp.
    private fun List<Track>.findActive(timestamp: Long, default: Track = EmptyTrack): Track {
        // The default is reached only for an empty list, because maxByOrNull returns an element
        // whenever the list has one.
        return find { it.containsId(timestamp) } ?: maxByOrNull { it.bounds.first } ?: default
    }
}
