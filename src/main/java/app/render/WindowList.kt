/*
 * Read-only view of count consecutive elements of another ReadableList, beginning at start. get
 * shifts the index by start, and the iterator reads the source directly, so no elements are
 * copied.
 */
package app.render

import app.sonar.render.ReadableList

class WindowList(
    private val source: ReadableList,
    private val start: Int,
    private val count: Int
) : ReadableList {
    internal class WindowIterator(
        private val source: ReadableList,
        private var index: Int,
        private val end: Int
    ) : MutableIterator<Any> {

        override fun hasNext(): Boolean {
            // end is inclusive. With start 3 and count 2, end is 4 and positions 3 and 4 are
            // visited; count 0 gives end = start - 1 and an empty iteration.
            return index <= end
        }

        override fun next(): Any {
            return source[index++]
        }

        override fun remove() {
            throw UnsupportedOperationException()
        }
    }

    override fun get(index: Int): Any {
        // Window position 0 is source position start; the index is not checked against count here.
        return source[start + index]
    }

    override fun iterator(): MutableIterator<Any> {
        return WindowIterator(source, start, start + count - 1)
    }

    override fun size(): Int {
        return count
    }
}
