/*
 * Growable float buffer. add appends a value and enlarges the array when it is full, and clear
 * only resets the count. getData returns the backing array itself, and only its first getSize
 * entries hold values.
 */
package app.render

import java.util.Arrays
import kotlin.math.max

class FloatList(initCapacity: Int) {
    private var data = FloatArray(initCapacity)
    private var size = 0

    fun add(value: Float) {
        if (size == data.size) {
            // The array grows by at least 64 slots. A full 10-slot array becomes 74 slots, and a
            // full 200-slot array becomes 400. This also covers an initial capacity of zero.
            val newCapacity = max(size + 64, size * 2)
            data = Arrays.copyOf(data, newCapacity)
        }
        data[size++] = value
    }

    fun clear() {
        size = 0
    }

    fun getData(): FloatArray {
        return data
    }

    fun getSize(): Int {
        return size
    }
}
