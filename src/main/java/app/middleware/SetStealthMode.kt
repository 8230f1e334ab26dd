/*
 * Toggles stealth mode on the connected controller by sending the opposite of the device's current
 * stealth flag.
 */
package app.middleware

import app.boat.BoatAction
import app.device5.DeviceState

class SetStealthMode(
    private val missionController: MissionController,
    private val deviceState: DeviceState
) {

    suspend operator fun invoke() {
        // With no controller, the call and the cast are skipped. Otherwise the cast throws unless
        // the state is a WelmeNoState.
        missionController.gadgetConnectionManager.deeperController?.engageBoatAction(
            BoatAction.TURN_ON_STEALTH_MODE,
            !(deviceState as DeviceState.WelmeNoState).isStealthModeOn
        )
    }
}
