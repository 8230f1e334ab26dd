/*
 * Carries one set of depth, fish, weed and temperature readings as a connection-attempt event,
 * with nullable array payloads.
 */
package app.mission.events

data class RawData(
    val depth: Float,
    val gain: Float,
    val fishDepths: FloatArray?,
    val fishSizes: ByteArray?,
    val detailedData: ByteArray?,
    val colorMatrix: Long,
    val frequency: Byte,
    val weedHeight: Float,
    val compressedData: ByteArray?,
    val algorithm: Int,
    val temperature: Float
) : ConnectionStatus.ConnectionAttempt {
    /**
     * Arrays print by content through contentToString, since the default data class string shows
     * only array identities; null arrays print as null and frequency prints as its signed Int
     * value.
     */
    override fun toString(): String =
        "RawData(depth=$depth, gain=$gain, " +
                "fishDepths=${fishDepths?.contentToString()}, " +
                "fishSizes=${fishSizes?.contentToString()}, " +
                "detailedData=${detailedData?.contentToString()}, " +
                "colorMatrix=$colorMatrix, frequency=${frequency.toInt()}, " +
                "weedHeight=$weedHeight, " +
                "compressedData=${compressedData?.contentToString()}, " +
                "algorithm=$algorithm, temperature=$temperature)"
}
