/*
 * Holds one scan row; time is always present, while position, depth and temperature may be null.
 */
package sonar.data

data class ScanCsvEntry(
    val time: Long,
    val latitude: Double?,
    val longitude: Double?,
    val depth: Double?,
    val temperature: Double?,
)
