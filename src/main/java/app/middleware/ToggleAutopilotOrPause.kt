package app.middleware

import app.boat.BoatAction
import app.device5.DeviceState

class ToggleAutopilotOrPause(
    private val missionController: MissionController,
    private val deviceState: DeviceState
) {

    suspend operator fun invoke() {
        // The cast throws unless deviceState is a WelmeNoState. It is skipped when no controller
        // is connected.
        missionController.gadgetConnectionManager.deeperController?.engageBoatAction(
            if ((deviceState as DeviceState.WelmeNoState).isAutopilotPaused) {
                BoatAction.ACTIVATE_AUTOPILOT
            } else {
                BoatAction.PAUSE_MISSION
            },
            true
        )
    }
}
