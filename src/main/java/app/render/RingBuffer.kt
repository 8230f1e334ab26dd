/*
 * Keeps values for a sliding window of size consecutive integer indices, and offset maps an index
 * to a slot. put slides or re-centres the window when an index falls outside it. Values pushed out
 * of the window go into a pool capped at poolLimit, and obtain takes from that pool before calling
 * the producer. Before the first put every slot is empty, so getAt returns null.
 */
package app.render

import app.pool.PoolFactory
import kotlin.math.abs
import kotlin.math.max

class RingBuffer(private val size: Int, private val poolLimit: Int) {
    private val slots = arrayOfNulls<Any>(size)
    /**
     * Extra room freed beyond the requested index when the window slides: 5% of size but at least
     * 1, so a size of 100 gives 5.
     */
    private val margin: Int = max(1, size / 20)
    /**
     * Int.MAX_VALUE means nothing has been put yet; the first put centres the window on its index.
     */
    private var offset = Int.MAX_VALUE
    private val pool = ArrayList<Any>(poolLimit)

    /**
     * Empties slots in the half-open range. Removed values are kept for obtain until the pool
     * holds poolLimit of them, and the rest are dropped.
     */
    private fun recycleRange(fromIdx: Int, toIdx: Int) { // [)
        var i = fromIdx
        while (i < toIdx) {
            val value = slots[i]
            if (value != null) {
                if (pool.size < poolLimit) {
                    pool.add(value)
                }
                slots[i] = null
            }
            i++
        }
    }

    fun getAt(index: Int): Any? {
        val idx = index - offset
        return if (idx in 0 ..< size) slots[idx] else null
    }

    fun put(index: Int, value: Any?) {
        if (offset == Int.MAX_VALUE) {
            offset = index - size / 2
        } else {
            val idx = index - offset
            if (idx < 0) { // add before
                // With size 100, margin 5 and offset 0, put(-3) gives idx -3 and fillBefore 8.
                // Slots 92..99 are recycled, slots 0..91 move to 8..99, and offset becomes -8, so
                // index -3 lands in slot 5.
                val fillBefore = margin + abs(idx)
                // discard at the end
                val copyFrom = size - fillBefore
                // When the move is as large as the window, nothing can be kept, so all slots are
                // cleared and the window is re-centred on the index.
                if (copyFrom <= 0) {
                    // too big move - rebase
                    recycleRange(0, size)
                    offset = index - size / 2
                } else {
                    recycleRange(copyFrom, size)
                    slots.copyInto(slots, fillBefore, 0, copyFrom)
                    slots.fill(null, 0, fillBefore)
                    offset -= fillBefore
                }
            } else if (idx >= size) { // add after
                // With size 100, margin 5 and offset 0, put(102) gives fillAfter 5 + 3 = 8. Slots
                // 0..7 are recycled, slots 8..99 move to 0..91, and offset becomes 8, so index 102
                // lands in slot 94 with 5 free slots after it.
                val fillAfter = margin + (idx - size + 1)
                // discard at the start
                val copyTo = size - fillAfter
                if (copyTo <= 0) {
                    // too big move - rebase
                    recycleRange(0, size)
                    offset = index - size / 2
                } else {
                    recycleRange(0, fillAfter)
                    slots.copyInto(slots, 0, fillAfter, size)
                    slots.fill(null, copyTo, size)
                    offset += fillAfter
                }
            }
        }
        // For a positive size, every branch above leaves index inside the window.
        val idx = index - offset
        slots[idx] = value
    }

    /**
     * Reuses the most recently pooled value and calls the producer only when the pool is empty.
     */
    fun obtain(producer: PoolFactory<out Any>): Any {
        val lastPoolIndex = pool.size - 1
        if (lastPoolIndex < 0) {
            return producer.get()
        }
        val value = pool[lastPoolIndex]
        pool.removeAt(lastPoolIndex)
        return value
    }
}
