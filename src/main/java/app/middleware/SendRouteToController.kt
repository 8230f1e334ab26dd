/*
 * Converts the go-to point to a controller coordinate and each requested action to a hopper
 * command, and sends both to the controller. It then dispatches an update with the point, the
 * actions and the estimated time.
 */
package app.middleware

import app.quadadex.ActionType
import app.event2.UpdateGoToSpot
import app.flow2.StatefulStore
import app.mission2.MissionAction
import com.lanreren.deeper.sdk.core.DeeperController

class SendRouteToController(
    private val deeperController: DeeperController,
    private val missionController: MissionController,
    private val setGoToPoint : MissionAction.SetGoToPoint,
    private val actions : List<ActionType>,
    private val store: StatefulStore
) {
    suspend operator fun invoke() {
        val coordinate = missionController.toCoordinateFor(setGoToPoint.location)
        // Commands keep the order of the actions list. An empty list sends the spot with no
        // commands.
        val commands = actions.map { missionController.toHopperCommandFor(it) }
        deeperController.setGoToSpotCoordinate(coordinate, commands)

        store.dispatch(UpdateGoToSpot(setGoToPoint.location, actions, deeperController.estimatedTime.toInt()))
    }

}
