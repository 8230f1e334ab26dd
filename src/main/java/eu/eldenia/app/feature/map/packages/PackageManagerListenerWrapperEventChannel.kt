/*
 * Each invoke returns a new, independent CartoEvent flow, with no replay and a 64-event buffer;
 * when that buffer is full, emit suspends instead of dropping events.
 */
package eu.eldenia.app.feature.map.packages

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal object PackageManagerListenerWrapperEventChannel : () -> MutableSharedFlow<MapPackagesManagerImpl.CartoEvent> {
    override fun invoke(): MutableSharedFlow<MapPackagesManagerImpl.CartoEvent> =
        MutableSharedFlow(0, 64, BufferOverflow.SUSPEND)
}
