/*
 * Forwards one sonar reading to the shared SignalHistory instance, tagged with a characteristic
 * derived from the device model; stop is passed on to that same instance.
 */
package app.sonar

import com.lanreren.deeper.presentation.SonarDataCharacteristic
import device.DeeperModel
import app.device5.Fish2
import sonar.data.SonarEntry

class SonarDataSender {
    fun send(data: SonarEntry, bytes: ByteArray?, model: DeeperModel?) {
        if (model == null) return

        // A missing depth, gain, color matrix or weed height drops the reading silently; only
        // temperature has a fallback, NaN.
        val depth = data.depth ?: return
        val gain = data.gain ?: return
        val colorMatrix = data.colorMatrix ?: return
        val weedHeight = data.weedHeight ?: return
        val temperature = data.temperature ?: Float.NaN

        SignalHistory.instance.send(
            model.toCharacteristic(),
            depth,
            gain,
            data.fishes?.let { fishes -> fishes.map { Fish2(it.size, it.depthInMeters) } },
            bytes,
            colorMatrix,
            data.time,
            weedHeight,
            temperature
        )
    }

    fun DeeperModel.toCharacteristic(): SonarDataCharacteristic {
        return SonarDataCharacteristic.forModel(this)
    }

    fun stop() {
        SignalHistory.instance.stop()
    }
}
