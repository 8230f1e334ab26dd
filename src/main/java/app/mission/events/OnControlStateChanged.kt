/*
 * A connection attempt event with the boat's control mode, possibly null.
 */
package app.mission.events

import app.boat.BoatMode

data class OnControlStateChanged(val controlState: BoatMode?) : ConnectionStatus.ConnectionAttempt
