package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A hot stream of one-off events (messages for the screen, the native library's callbacks): each
 * event reaches the collectors present when it is emitted, and none is replayed to later ones.
 */
class MutableEventFlow private constructor(private val events: MutableSharedFlow<Any>) : Flow<Any> by events {

    constructor() : this(MutableSharedFlow(extraBufferCapacity = 64))

    suspend infix fun emit(event: Any) = events.emit(event)
}
