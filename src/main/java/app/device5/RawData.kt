/*
 * One sonar reading delivered as a connection result; the generated equals compares its ByteArray
 * fields by reference, not content.
 */
package app.device5

data class RawData(
        val depth: Float,
        val gain: Float,
        val fishList: List<Fish2>,
        val detailedData: ByteArray?,
        val colorMatrix: Long,
        val frequency: SonarFrequency,
        val weedHeight: Float,
        val compressedData: ByteArray?,
        val algorithm: Int,
        val temperature: Float,
): DeviceConnection.ConnectResult
