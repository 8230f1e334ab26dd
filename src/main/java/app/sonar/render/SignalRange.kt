/*
 * Holds an inclusive window first..last over a shared signal ring buffer, with a mode tag, and
 * exposes it as a list indexed from zero. A range is set up by reset and then widened by extend.
 * get and iterator throw until reset has supplied a buffer.
 */
package app.sonar.render

import device.DeeperModel
import app.render.WindowList
import com.lanreren.deeper.presentation.SonarDataCharacteristic
import com.lanreren.deeper.presentation.SonarSignal
import sonar.render2.SignalRingBuffer

class SignalRange : ReadableList {
    companion object {
        const val SIZE_LIMIT = 8
        val MODE_EMPTY = 0
        val MODE_SINGLE = 1
        val MODE_MULTI = 2

        fun sourceOf(deeperModel: DeeperModel, signal: SonarSignal?): SonarDataCharacteristic? {
            return signal?.getSource(deeperModel)
        }

        fun modeOf(signal: SonarSignal?): Int {
            if (signal == null) return MODE_MULTI
            if (signal.detailedData == null) return MODE_EMPTY
            return MODE_SINGLE
        }
    }

    private var chain: SignalRingBuffer? = null
    var mode: Int = 0
        private set
    /**
     * When first is greater than last the range is empty, so a new instance reports size 0.
     */
    var first = 1
        private set
    var last = 0
        private set


    fun extend(globalIndex: Int) {
        // An empty range takes the index as both ends. Otherwise only an index outside the window
        // moves the nearer end.
        if (first > last) {
            first = globalIndex
            last = globalIndex
        } else {
            if (globalIndex < first) {
                first = globalIndex
            } else if (globalIndex > last) {
                last = globalIndex
            }
        }
    }

    fun reset(chain: SignalRingBuffer, mode: Int, first: Int, last: Int) {
        this.chain = chain
        this.mode = mode
        this.first = minOf(first, last)
        this.last = maxOf(first, last)
    }

    /**
     * The index is relative: get(0) returns the buffer entry at first.
     */
    override fun get(index: Int): SonarSignal {
        return chain!!.get(first + index)
    }

    override fun iterator(): MutableIterator<Any> {
        return WindowList.WindowIterator(chain!!, first, last)
    }

    override fun size(): Int {
        return last - first + 1
    }


}
