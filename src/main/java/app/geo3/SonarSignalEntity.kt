/*
 * Wraps one stored sonar reading so it can be served through the SonarSignal interface. The raw
 * data is decompressed and the fish bytes are decoded when the object is built, and the getters
 * then return those cached results. equals and hashCode compare the arrays by content rather than
 * by reference, and they include both the stored bytes and the values derived from them.
 */
package app.geo3

import app.database2.ActionCodec
import app.model.ActionData as Action
import com.lanreren.deeper.presentation.SonarDataCharacteristic
import com.lanreren.deeper.presentation.SonarSignal
import com.lanreren.sdk.DataHandler
import device.DeeperModel

class SonarSignalEntity(
    private val timestamp: Long,
    private val algorithm: Int,
    private val depth: Float,
    private val gain: Float,
    private val data: ByteArray?,
    private val colorMatrix: Long,
    private val temperature: Float,
    private val fishes: ByteArray?,
    private val weedHeight: Float?
) : SonarSignal {
    // Raw sonar data is stored compressed; decompress it once with the recorded algorithm
    private var detailedData: ByteArray? = data?.let { DataHandler.uncompress(it, algorithm) }
    /**
     * This is decoded once at construction, so each getFishes call returns the same list object
     * and does not decode again.
     */
    private var fishList: List<Action> = ActionCodec.INSTANCE.decode(fishes)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SonarSignalEntity

        if (timestamp != other.timestamp) return false
        if (algorithm != other.algorithm) return false
        if (depth != other.depth) return false
        if (gain != other.gain) return false
        // contentEquals on nullable arrays treats two nulls as equal, and a null array as
        // different from an empty one.
        if (!data.contentEquals(other.data)) return false
        if (colorMatrix != other.colorMatrix) return false
        if (temperature != other.temperature) return false
        if (!fishes.contentEquals(other.fishes)) return false
        if (weedHeight != other.weedHeight) return false
        // This value is derived from data and algorithm, which were already compared above, so it
        // normally matches whenever those did.
        if (!detailedData.contentEquals(other.detailedData)) return false
        if (fishList != other.fishList) return false

        return true
    }
    override fun getColorMatrix(): Long { return colorMatrix }
    override fun getDepth(): Float { return depth }
    override fun getDetailedData(): ByteArray? { return detailedData }
    override fun getFishes(): List<Action> { return fishList }
    override fun getGain(): Float { return gain }
    /**
     * This is not read from the stored reading; the result depends only on the model that is
     * passed in.
     */
    override fun getSource(deeperModel: DeeperModel): SonarDataCharacteristic { return SonarDataCharacteristic.forModel(deeperModel) }
    override fun getTemperature(): Float { return temperature }
    override fun getTimestamp(): Long { return timestamp }
    /**
     * A missing weed height is reported as 0 instead of null.
     */
    override fun getWeedHeight(): Float { return weedHeight ?: 0F }
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + algorithm
        result = 31 * result + depth.hashCode()
        result = 31 * result + gain.hashCode()
        result = 31 * result + (data?.contentHashCode() ?: 0)
        result = 31 * result + colorMatrix.hashCode()
        // The temperature is truncated here, so 12.3 and 12.9 both add 12 to the hash, while
        // equals still compares the full float. Equal objects still get equal hashes.
        result = 31 * result + temperature.toInt()
        result = 31 * result + (fishes?.contentHashCode() ?: 0)
        result = 31 * result + (weedHeight?.hashCode() ?: 0)
        result = 31 * result + (detailedData?.contentHashCode() ?: 0)
        result = 31 * result + fishList.hashCode()
        return result
    }
    /**
     * The decompressed data and the decoded fish list are left out; only the stored fields are
     * printed.
     */
    override fun toString(): String {
        return "SonarSignalEntity(mTime=$timestamp, mAlgorithm=$algorithm, mDepth=$depth, mGain=$gain, mData=${data.contentToString()}, mColorMatrix=$colorMatrix, mTemperature=$temperature, mFishes=${fishes.contentToString()}, mWeedHeight=$weedHeight)"
    }
}
