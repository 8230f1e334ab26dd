/*
 * Each invoke creates a separate MutableSharedFlow with no replay and 64 buffered events, and
 * emitters suspend rather than drop when the buffer is full.
 */
package eu.eldenia.app.feature.map.packages

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal object MapPackagesManagerEventChannel : () -> MutableSharedFlow<MapPackagesManager.Event> {
    override fun invoke(): MutableSharedFlow<MapPackagesManager.Event> =
        MutableSharedFlow(0, 64, BufferOverflow.SUSPEND)
}
