/*
 * Holds a location row whose id and coordinates may each be null.
 */
package app.entity

data class LocationEntity(
    val id: Long?,
    val latitude: Double?,
    val longitude: Double?,
)
