/*
 * Implements PressGestureScope with a Mutex used as a one-shot signal. reset locks the Mutex at
 * the start of a press. release or cancel records the outcome and unlocks it, which wakes any
 * coroutine suspended in tryAwaitRelease. reset must run before release or cancel, because
 * unlocking a Mutex that is not locked throws.
 */
package welmeno.statusbar

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

internal class PressGestureHandler(density: Density) : PressGestureScope, Density by density {
    private val mutex = Mutex()
    internal var released = false
        private set
    internal var cancelled = false
        private set

    internal fun cancel() {
        cancelled = true
        mutex.unlock()
    }

    internal fun release() {
        released = true
        mutex.unlock()
    }

    internal suspend fun reset() {
        mutex.lock()
        released = false
        cancelled = false
    }

    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) throw GestureCancellationException("The press gesture was canceled.")
    }

    override suspend fun tryAwaitRelease(): Boolean {
        if (!released && !cancelled) {
            // Will suspend until the lock is unlocked
            mutex.lock()
            mutex.unlock()
        }
        return released
    }
}
