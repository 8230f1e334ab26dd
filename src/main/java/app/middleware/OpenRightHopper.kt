/*
 * Tells the connected controller, if there is one, to open the right hopper by engaging that boat
 * action with true.
 */
package app.middleware

import app.boat.BoatAction

class OpenRightHopper(
    private val missionController: MissionController
) {

    suspend operator fun invoke() {
        missionController.gadgetConnectionManager.deeperController?.engageBoatAction(
            BoatAction.OPEN_RIGHT_HOPPER,
            true
        )
    }
}
