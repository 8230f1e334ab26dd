/*
 * Holds one timed sonar record with raw bytes, settings and readings, every field nullable.
 */
package app.entity

internal data class SonarDataEntity(
    val id: Long?,
    val time: Long?,
    val data: ByteArray?,
    val algorithm: Int?,
    val colorMatrix: Long?,
    val gain: Float?,
    val depth: Float?,
    val temperature: Float?,
    val fishes: ByteArray?,
    val weedHeight: Float?,
)
