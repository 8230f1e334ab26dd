/*
 * Time-stamped coordinate holder; without Room annotations it backs no table.
 */
package app.entity

data class BoatPathEntity(
	val time: Long?,
	val latitude: Double?,
	val longitude: Double?
)
