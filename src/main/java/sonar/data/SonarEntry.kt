/*
 * Holds one timestamped sonar reading; every field except time is nullable, so an entry may carry
 * only some values.
 */
package sonar.data

import app.device5.Fish2

data class SonarEntry(
    val time: Long,
    val data: ByteArray?,
    val algorithm: Int?,
    val colorMatrix: Long?,
    val gain: Float?,
    val depth: Float?,
    val temperature: Float?,
    val fishes: List<Fish2>?,
    val weedHeight : Float?,
)
