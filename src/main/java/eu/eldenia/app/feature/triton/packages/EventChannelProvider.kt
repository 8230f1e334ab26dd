package eu.eldenia.app.feature.triton.packages

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Creates the shared flow used for emitting package manager events:
 * no replay, an extra buffer of 64 and suspending emitters when the buffer is full.
 */
internal val eventChannel: () -> MutableSharedFlow<PackageManager.Event> = {
    MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
}
