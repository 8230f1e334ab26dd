/*
 * Holds one sonar reading tied to a position; every field is nullable, so any value may be absent.
 */
package sonar.data

data class BathymetryEntry(
    val time: Long?,
    val latitude: Double?,
    val longitude: Double?,
    val userLatitude: Double?,
    val userLongitude: Double?,
    val accuracy: Int?,
    val depth: Float?,
    val weedHeight: Float?,
    val fish: Int?,
    val frequency: Int?,
)
