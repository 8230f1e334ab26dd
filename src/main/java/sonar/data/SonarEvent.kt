/*
 * The closed set of events a sonar source can emit, so a `when` over them can be exhaustive
 * without an else branch.
 */
package sonar.data

import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import device.DeeperModel as DeviceModel

sealed interface SonarEvent {
    data class SonarProcessChanged(val process: GadgetProcessState) : SonarEvent
    /**
     * A payload-free singleton, so every emission is the same instance and equality checks are
     * trivial.
     */
    data object FinishWriting : SonarEvent
    data class ConnectionData(
        val model: DeviceModel,
        val mac: String,
        val fwVersion: String,
        val hwVersion: String,
        val mcuId: String,
        val process: GadgetProcessState
    ) : SonarEvent
    data class SonarGpsData(
        val latitude: Double,
        val longitude: Double
    ) : SonarEvent
    /**
     * The fish list is untyped and both byte arrays may be null; among the scalar fields, only
     * temperature is nullable.
     */
    data class RawData(
        val depth: Float,
        val gain: Float,
        val fishList: List<*>,
        val detailedData: ByteArray?,
        val colorMatrix: Long,
        val frequency: SonarFrequency,
        val weedHeight : Float,
        val compressedData: ByteArray?,
        val algorithm: Int,
        val temperature: Float?
    ) : SonarEvent
}
