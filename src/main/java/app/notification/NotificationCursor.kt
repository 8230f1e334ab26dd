/*
 * Tracks one position in a list of dialog models and turns user events on the item at that
 * position into a single result for a suspended caller. A cursor never changes its index.
 * Advancing detaches the listener from every item and builds a new cursor that shares the same
 * list, duration, continuation and filter. The constructor makes the cursor the listener of its
 * current item. Dismiss, positive click and text submission resume the continuation only while it
 * is active, so any event after the first result has no effect.
 */
package app.notification

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Points at the notification currently shown from [items] and resumes [continuation]
 * with the outcome of the user's interaction with it.
 */
class NotificationCursor(
    private val items: List<DialogModel>,
    private val duration: NotificationDuration,
    private val continuation: CancellableContinuation<NotificationResult>,
    private val index: Int = 0,
    private val onActionPerformed: (TextHolder) -> Boolean = AlwaysFalseFilter
) : DialogListener {
    /**
     * Sets this cursor as listener of the item at index; an index out of range, such as 0 on an
     * empty list, touches no item.
     */
    init {
        val current = getCurrent()
        if (current != null)
            current.listener = this
    }
    // Default handler that never consumes an action.
    object AlwaysFalseFilter : (TextHolder) -> Boolean {
        override fun invoke(it: TextHolder): Boolean {
            return false
        }
    }
    fun getCurrent(): DialogModel? {
        return items.getOrNull(index)
    }

    fun getPrevious(): DialogModel? {
        return items.getOrNull(index - 1)
    }

    fun getNext(): DialogModel? {
        return items.getOrNull(index + 1)
    }

    fun getDuration(): NotificationDuration {
        return duration
    }

    /**
     * At the last item this returns null and leaves listeners in place. Otherwise it clears them
     * before the new cursor's init attaches to item index+1. With 3 items at index 2, nextIndex 3
     * > lastIndex 2, so it returns null.
     */
    fun moveToNext(): NotificationCursor? {
        val nextIndex = index + 1
        if (nextIndex > items.lastIndex)
            return null
        clearAll()
        return NotificationCursor(
            items,
            duration,
            continuation,
            nextIndex,
            onActionPerformed
        )
    }

    fun clearAll() {
        items.forEach { item ->
            item.listener = null
        }
    }

    override fun dismiss() {
        val current = getCurrent()
        if (current == null) return
        val result = NotificationResult.Dismissed(current)
        // Resuming an already resumed or cancelled continuation would throw, so repeated events
        // are dropped.
        if (continuation.isActive)
            continuation.resume(result)
    }

    override fun onPositiveClick() {
        val current = getCurrent()
        if (current == null) return
        val result = NotificationResult.Clicked(current)
        if (continuation.isActive)
            continuation.resume(result)
    }

    override fun onTextSubmitted(action: TextHolder) {
        // The filter runs first; returning true consumes the event and the caller keeps waiting.
        val onActionHandledBeforeContinuation = onActionPerformed(action)
        if (onActionHandledBeforeContinuation)
            return
        val current = getCurrent()
        if (current == null) return
        val result = NotificationResult.ActionPerformed(action, current)
        if (continuation.isActive)
            continuation.resume(result)
    }
}
