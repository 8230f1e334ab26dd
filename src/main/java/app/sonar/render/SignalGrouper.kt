/*
 * Splits a ring buffer of signals into runs of adjacent entries that share one mode and one
 * source, scanning from the newest index down to the oldest. Each run is a SignalRange taken from
 * a pool that is reused on every call, so ranges returned by getGroup are overwritten by the next
 * groupSignals call.
 */
package app.sonar.render

import device.DeeperModel
import com.lanreren.deeper.presentation.SonarDataCharacteristic
import sonar.render2.SignalRingBuffer

class SignalGrouper {
    private val pool = ArrayList<SignalRange>()
    private val groups = ArrayList<SignalRange>()

    fun groupSignals(deeperModel: DeeperModel, dataChain: SignalRingBuffer) {
        groups.clear()

        var group: SignalRange? = null
        var groupSource: SonarDataCharacteristic? = null
        var groupMode: Int = Int.MAX_VALUE

        for (index in dataChain.size() - 1 downTo 0) {
            val signal = dataChain[index]

            val signalMode = SignalRange.modeOf(signal)
            val signalSource = SignalRange.sourceOf(deeperModel, signal)

            // A run starts at the first entry and wherever mode or source changes. For example, if
            // entries 4 and 3 have detail, 2 is null, and 1 and 0 have detail with the same
            // source, the runs are 3..4, 2..2 and 0..1, in that order.
            if (group == null || groupMode != signalMode || groupSource != signalSource) {
                group = obtainGroup()
                group.reset(dataChain, signalMode, index, index)
                groups.add(group)

                groupSource = signalSource
                groupMode = signalMode
            } else {
                group.extend(index)
            }
        }
    }


    fun getGroup(index: Int): SignalRange {
        return groups[index]
    }

    /**
     * This is called before the new group is added, so groups.size is the slot it will fill and
     * pool entry n always serves group n.
     */
    private fun obtainGroup(): SignalRange {
        if (pool.size > groups.size) {
            return pool[groups.size]
        }
        val group = SignalRange()
        pool.add(group)
        return group
    }

    val groupCount: Int get() = groups.size
}
