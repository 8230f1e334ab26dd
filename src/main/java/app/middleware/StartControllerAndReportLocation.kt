/*
 * Clears the controller's mission path, then builds an area scan path from the last known location
 * and the four corners of the requested area. It then dispatches the result to the store.
 */
package app.middleware

import android.location.Location
import app.flow2.StatefulStore
import app.mission2.MissionAction
import com.lanreren.deeper.sdk.core.DeeperController

class StartControllerAndReportLocation(
    private val deeperController: DeeperController,
    private val missionController: MissionController,
    private val action: MissionAction.InitiateAreaScanMission,
    private val store: StatefulStore
) {

    suspend operator fun invoke() {
        // The build does not begin until this suspending clear returns.
        deeperController.clearMissionPath()
        // When there is no last location, a new Location with provider "EmptyLocation" is passed
        // instead.
        val location = missionController.locationProvider.lastLocation ?: Location("EmptyLocation")
        val result = missionController.buildScanPathResult(
            deeperController, location,
            action.topLeft,
            action.topRight,
            action.bottomLeft,
            action.bottomRight
        )
        store.dispatch(result)
    }
}
