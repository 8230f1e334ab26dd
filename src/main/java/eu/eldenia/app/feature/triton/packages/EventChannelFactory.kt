package eu.eldenia.app.feature.triton.packages

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Simple factory object that creates a new shared flow instance for the events of a [TritonPackageManager].
 */
internal object EventChannelFactory : () -> MutableSharedFlow<PackageManager.Event> {
    /**
     * Emitters suspend once 64 events sit undelivered to a slow subscriber, so no event is
     * dropped.
     */
    override fun invoke(): MutableSharedFlow<PackageManager.Event> =
        MutableSharedFlow(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.SUSPEND)
}
