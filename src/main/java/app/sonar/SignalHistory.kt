package app.sonar

import app.device5.Fish2
import app.model.ActionData
import com.lanreren.deeper.presentation.SonarDataCharacteristic
import com.lanreren.deeper.presentation.SonarSignal
import com.lanreren.deeper.presentation.SonarSignalData
import sonar.render2.SignalRingBuffer

/**
 * The connected sonar's latest signals, one history for the app: the live readings come in
 * (SonarDataSender) and the live sonar picture takes each new one into its rows (SonarRenderer).
 */
class SignalHistory {
    private val signals = ArrayDeque<SonarSignal>()

    @Synchronized
    fun send(
        source: SonarDataCharacteristic,
        depth: Float,
        gain: Float,
        fishes: List<Fish2>?,
        detailedData: ByteArray?,
        colorMatrix: Long,
        time: Long,
        weedHeight: Float,
        temperature: Float,
    ) {
        val fish = fishes?.map { ActionData(it.size, it.depthInMeters) }
        signals.addLast(SonarSignalData(source, depth, gain, fish, detailedData, colorMatrix, time, temperature, weedHeight))
        if (signals.size > CAPACITY) signals.removeFirst()
    }

    /** The sonar's link has ended: its signals go. */
    @Synchronized
    fun stop() {
        signals.clear()
    }

    /** Appends to [buffer] the signals that came in after its last one (all held, when it has none of them). */
    @Synchronized
    fun fillBuffer(buffer: SignalRingBuffer) {
        val last = buffer.peekLast()
        val from = signals.indexOfLast { it === last } + 1
        buffer.appendRange(signals.toTypedArray(), from, signals.size)
    }

    companion object {
        /** As many signals as the sonar picture's widest window shows. */
        private const val CAPACITY = 1200

        @JvmStatic
        val instance = SignalHistory()
    }
}
