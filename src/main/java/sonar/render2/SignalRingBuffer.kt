/*
 * Keeps the most recent SonarSignal entries in a fixed-size circular array and exposes them
 * read-only through ReadableList. first and last hold the array slots of the oldest and newest
 * entry, both -1 when empty. appendRange is the only way to add entries, and it overwrites the
 * oldest ones once the array is full. get, the iterator and size all walk or count from first to
 * last with wraparound.
 */
package sonar.render2

import app.sonar.render.ReadableList
import com.lanreren.deeper.presentation.SonarSignal

public class SignalRingBuffer(
    capacity: Int
) : ReadableList {

    /**
     * A capacity below 1 is raised to 1.
     */
    private val buffer: Array<SonarSignal?> = arrayOfNulls(if (capacity < 1) 1 else capacity)
    private var last = -1
    private var first = -1

    public val capacity: Int get() = buffer.size

    public fun clear() {
        buffer.fill(null)
        first = -1
        last = -1
    }

    override operator fun get(index: Int): SonarSignal {
        if (index >= size()) {
            throw IndexOutOfBoundsException("Invalid index $index")
        }
        // index counts from the oldest entry: with capacity 4 and first 2, index 3 reads slot 1.
        return buffer[(first + index) % buffer.size] as SonarSignal
    }

    public fun peekLast(): SonarSignal? = if (last < 0) null else buffer[last]

    public fun appendRange(array: Array<SonarSignal>, start: Int, end: Int) {
        val size = end - start
        if (size <= 0) {
            return
        }

        // Only the last capacity items of the range fit, so they fill the array in order and first
        // resets to 0.
        if (size >= buffer.size) {
            System.arraycopy(array, end - buffer.size, buffer, 0, buffer.size)
            first = 0
            last = buffer.size - 1
            return
        }

        if (last < 0) {
            System.arraycopy(array, start, buffer, 0, size)
            last = size - 1
            first = 0
        } else {
            // Append elements. Check if buffer limits are crossed.
            var b = Math.min(buffer.size - last - 1, size)
            if (b > 0) {
                System.arraycopy(array, start, buffer, last + 1, b)
                val wasFilling = last >= first
                last += b
                val overflows = last >= first
                // The tail has passed first, so first moves to the slot after last.
                if (wasFilling != overflows) {
                    first = (last + 1) % buffer.size
                }
            }
            b = size - b
            if (b > 0) {
                System.arraycopy(array, start + (end - start - b), buffer, 0, b)
                last = b - 1
                // The wrapped tail has reached first and overwritten the oldest entries.
                if (first <= last) {
                    first = (last + 1) % buffer.size
                }
            }
        }
    }

    override fun iterator(): MutableIterator<SonarSignal> {
        return RingIterator(buffer, first, last)
    }

    private class RingIterator(
        private val data: Array<SonarSignal?>,
        var index: Int,
        private val end: Int
    ) : MutableIterator<SonarSignal> {

        // An empty buffer (end < 0) has nothing to iterate.
        var done: Boolean = end < 0

        override fun next(): SonarSignal {
            val res = data[index]!!
            // Ends after the slot at end is returned, even when a full buffer wraps back to first.
            done = done || index == end
            index = (index + 1) % data.size
            return res
        }

        override fun hasNext(): Boolean = !done

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun size(): Int {
            if (last < 0) {
                return 0
            }
            // When the data wraps, the count is capacity minus the gap: capacity 5, first 2, last
            // 1 gives 5.
            return if (last >= first) last - first + 1 else buffer.size - (first - last - 1)
        }
}
