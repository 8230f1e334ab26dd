/*
 * Sends the homepoint autopilot boat action, with the value true, to the connected controller.
 */
package app.middleware

import app.boat.BoatAction

/**
 * Boat action.
 */
class ActivateHomepointAutopilot(
    private val missionController: MissionController
) {

    suspend operator fun invoke() {
        // Nothing is sent when no controller is connected.
        missionController.gadgetConnectionManager.deeperController?.engageBoatAction(
            BoatAction.ACTIVATE_HOMEPOINT_AUTOPILOT,
            true
        )
    }
}
