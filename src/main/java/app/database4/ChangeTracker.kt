/*
 * Collects document-change events from a Couchbase Lite database and turns each non-empty event
 * into either a map of document id to deletion flag or a bare Unit signal. The shared path uses
 * one database listener, attached on the first tracked tag and detached when the last tag is
 * untracked, which feeds a shared flow that every caller of track receives. changeFlow instead
 * attaches a private listener per collector and removes it through ListenerRemover when collection
 * ends.
 */
package app.database4

import com.couchbase.lite.Database
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The tags list is not synchronized, so track and untrack should be called from one thread.
 */
class ChangeTracker(private val database: CouchbaseDatabase) : DatabaseListener {

    // Each batch of changes maps a document id to whether it was deleted.
    private val changes = MutableSharedFlow<Map<String, Boolean>>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    // The database listener stays attached while at least one tag is tracked.
    private val tags = mutableListOf<String>()

    private val listener = Database.ChangeListener { event -> dispatchChanges(event) }

    private fun dispatchChanges(event: Database.ChangeEvent?) {
        // For example, an event changing "a" by deletion and "b" by update gives {"a"=true,
        // "b"=false}; if an id appears twice, associate keeps its last entry, and a null event
        // gives an empty map.
        val changed = event?.changes?.associate { change -> change.documentId to change.isDeletion } ?: emptyMap()
        // tryEmit never suspends the database callback: with no subscribers the batch is dropped,
        // and when the 64-slot buffer is full it returns false without delivering.
        changed.takeIf { it.isNotEmpty() }?.also { changes.tryEmit(it) }
    }

    /**
     * Every collector gets its own listener, and each non-empty change event sends one Unit.
     */
    override suspend fun changeFlow(): Flow<Unit> = callbackFlow {
        fun ProducerScope<Unit>.emitChanges(event: Database.ChangeEvent?) {
            val changed = event?.changes?.associate { change -> change.documentId to change.isDeletion } ?: emptyMap()
            // trySendBlocking blocks the database callback thread while the callbackFlow's buffer
            // is full, instead of dropping the signal.
            changed.takeIf { it.isNotEmpty() }?.also { trySendBlocking(Unit) }
        }

        val changeListener = Database.ChangeListener { event -> emitChanges(event) }
        database.addChangeListener(changeListener)
        // The remover runs when the collector cancels or the channel closes, detaching exactly
        // this collector's listener.
        awaitClose(ListenerRemover(this@ChangeTracker, changeListener))
    }

    class ListenerRemover(private val tracker: ChangeTracker, private val listener: Database.ChangeListener) : () -> Unit {
        override fun invoke() {
            tracker.database.removeChangeListener(listener)
        }
    }

    /**
     * All tags share the same flow, so every collector sees every batch, whatever tag it passed. A
     * repeated tag returns the flow without being added again.
     */
    override fun track(tag: String): Flow<Map<String, Boolean>> {
        if (tags.contains(tag)) {
            return changes.asSharedFlow()
        }
        if (tags.isEmpty()) {
            database.addChangeListener(listener)
        }
        tags.add(tag)
        return changes.asSharedFlow()
    }

    /**
     * The listener is removed only when the last tag leaves. For example, track("x"), track("y"),
     * untrack("x") keeps it attached, and untrack("y") then detaches it. An unknown tag does
     * nothing.
     */
    override fun untrack(tag: String) {
        if (tags.contains(tag)) {
            tags.remove(tag)
            if (tags.isEmpty()) {
                database.removeChangeListener(listener)
            }
        }
    }
}
