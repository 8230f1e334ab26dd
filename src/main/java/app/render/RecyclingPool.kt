/*
 * Object pool that hands out released objects, newest first, and calls the supplier only when none
 * are free.
 */
package app.render

import app.pool.PoolFactory
import java.util.ArrayDeque

class RecyclingPool<T : Any>(private val supplier: PoolFactory<T>) : PoolFactory<T> {
    /**
     * With limit at 0, release skips the size check and keeps every released object.
     */
    private val limit = 0
    private val free = ArrayDeque<T>()

    fun release(value: T) {
        if (this.limit <= 0 || limit > free.size) {
            free.add(value)
        }
    }

    fun releaseAll(discarded: MutableList<T>) {
        for (value in discarded) {
            release(value)
        }
        // The caller's list is emptied once all its items are in the pool.
        discarded.clear()
    }

    override fun get(): T {
        return if (free.isEmpty()) supplier.get() else free.removeLast()
    }
}
