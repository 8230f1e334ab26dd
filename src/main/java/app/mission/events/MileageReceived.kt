/*
 * A connection attempt event carrying the distance travelled, in meters.
 */
package app.mission.events

data class MileageReceived(val mileageInMeters: Float) : ConnectionStatus.ConnectionAttempt
