/*
 * Contract for grouping tracks and picking which one is active at a given timestamp, published as
 * state.
 */
package eu.eldenia.app.feature.icefishing.domain

import app.immerse.Track
import kotlinx.coroutines.flow.StateFlow

interface IceHolesClusteringHelper {
    val stateFlow: StateFlow<IceHolesState>
    fun activatePrireTiaAtTimestamp(timestamp: Long)
    fun reset()
    fun set(elements: List<Track>)
}
