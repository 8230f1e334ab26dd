/*
 * Opens the hooks if the gadget manager supplies a controller, and does nothing otherwise.
 */
package app.middleware

import app.boat.BoatAction

suspend fun openHooksEffect(controller: MissionController) {
    controller.gadgetConnectionManager.getDeeperController()?.engageBoatAction(BoatAction.OPEN_HOOKS, engage = true)
}
