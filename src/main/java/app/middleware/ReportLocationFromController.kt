/*
 * Builds an area scan path result from the last known location and the four corners of the
 * requested area. It then dispatches that result to the store.
 */
package app.middleware

import android.location.Location
import app.flow2.StatefulStore
import app.mission2.MissionAction
import com.lanreren.deeper.sdk.core.DeeperController

class ReportLocationFromController(
    private val missionController: MissionController,
    private val deeperController: DeeperController,
    private val action: MissionAction.CalculateAreaScanPath,
    private val store: StatefulStore
) {

    suspend operator fun invoke() {
        // When there is no last location, a new Location with provider "EmptyLocation" is passed
        // instead, so the build still runs.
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
