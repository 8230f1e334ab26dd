/*
 * Shows notifications one request at a time. show and showAll take a mutex, publish a cursor in
 * Compose state for the UI to read, and suspend until that cursor resumes with a result. A second
 * call waits on the mutex until the first returns. The finally blocks detach listeners and clear
 * the state whether the wait ends with a result or with cancellation. In showAll, a dismiss action
 * moves on to the next item instead of returning.
 */
package app.notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class NotificationManager2 {
    private val mutex: Mutex = Mutex()

    class NextOnActionHandler(
        private val manager: NotificationManager2
    ) : (TextHolder) -> Boolean {
        // Returns true only for a DismissAction when a next item exists, after publishing the
        // advanced cursor; otherwise the cursor goes on to resume the caller.
        override fun invoke(action: TextHolder): Boolean {
            val current = manager.getCurrent()
            val next = current?.moveToNext()
            val shouldMoveToNext = action is DismissAction && next != null
            if (shouldMoveToNext) {
                manager.setCurrent(next)
            }
            //if moveToNext is null, then this is the last item; hand off clearance to next listener
            return shouldMoveToNext
        }
    }

    /**
     * Held in Compose state so composables reading it recompose whenever a cursor is set, advanced
     * or cleared.
     */
    private val currentState: MutableState<NotificationCursor?> = mutableStateOf(null)

    fun clear() {
        this.setCurrent(null)
    }

    fun getCurrentData(): DialogModel? {
        return getCurrent()
            ?.getCurrent()
    }

    fun getCurrent(): NotificationCursor? {
        return currentState.value
    }

    fun setCurrent(cursor: NotificationCursor?) {
        currentState.value = cursor
    }

    suspend fun show(
        notification: DialogModel,
        duration: NotificationDuration = NotificationDuration.Short
    ): NotificationResult {
        return awaitMutex {
            try {
                suspendCancellableCoroutine { continuation ->
                    setCurrent(
                        NotificationCursor(
                            listOf(
                                notification
                            ),
                            duration,
                            continuation
                        )
                    )
                }
            } finally {
                // In showAll the cursor here may be a later one that replaced the original; it is
                // the one whose listeners get cleared.
                getCurrent()?.clearAll()
                clear()
            }
        }
    }

    suspend fun showAll(
        notifications: List<DialogModel>,
        duration: NotificationDuration = NotificationDuration.Short
    ): NotificationResult {
        return awaitMutex {
            try {
                suspendCancellableCoroutine { continuation ->
                    setCurrent(
                        NotificationCursor(
                            notifications,
                            duration,
                            continuation,
                            onActionPerformed = NextOnActionHandler(this)
                        )
                    )
                }
            } finally {
                getCurrent()?.clearAll()
                clear()
            }
        }
    }

    /**
     * Unlocking in finally releases the mutex for queued callers even when the block is cancelled
     * or throws.
     */
    private suspend inline fun <T> awaitMutex(crossinline block: suspend () -> T): T {
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }
}
