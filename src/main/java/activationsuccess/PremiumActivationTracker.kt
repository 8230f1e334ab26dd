package activationsuccess

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the parts that follow the premium state (map settings, rewards, the paywall) that premium
 * has just been activated: each trackActivation() reaches everyone who observes at that time.
 */
class PremiumActivationTracker {

    private val activations = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun trackActivation() {
        activations.tryEmit(Unit)
    }

    fun observeActivations(): Flow<Unit> = activations.asSharedFlow()
}
