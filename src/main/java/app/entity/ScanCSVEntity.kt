/*
 * Holds one timed reading whose position, depth and temperature may be null.
 */
package app.entity

internal data class ScanCSVEntity(
    val time: Long,
    val latitude: Double?,
    val longitude: Double?,
    val depth: Double?,
    val temperature: Double?,
)
