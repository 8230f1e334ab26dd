/*
 * Holds one boat position sample; the time and each coordinate may be null.
 */
package sonar.data

data class BoatPathEntry(
    val time: Long?,
    val latitude: Double?,
    val longitude: Double?,
)
