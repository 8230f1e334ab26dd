package app.render

import app.pool.PoolFactory
import java.util.ArrayDeque

class RecyclingPool(private val supplier: PoolFactory) : PoolFactory {
    private val limit = 0
    private val free = ArrayDeque<Any>()

    fun release(value: Any) {
        // A limit of zero or less means unbounded, so with limit 0 every released value is kept.
        if (this.limit <= 0 || limit > free.size) {
            free.add(value)
        }
    }

    fun releaseAll(discarded: MutableList<Any>) {
        for (value in discarded) {
            release(value)
        }
        discarded.clear()
    }

    override fun get(): Any {
        // Reuses the most recently released value first.
        return if (free.isEmpty()) supplier.get() else free.removeLast()
    }
}
