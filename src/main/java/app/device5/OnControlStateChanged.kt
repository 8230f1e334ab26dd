/*
 * A connect result that carries a BoatMode, which may be null.
 */
package app.device5

import app.boat.BoatMode

data class OnControlStateChanged(val controlState: BoatMode?) : DeviceConnection.ConnectResult
