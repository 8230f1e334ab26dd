/*
 * Sends the tracked place's location to the controller as a go-to spot with no commands. It then
 * dispatches an update carrying that location, the place's existing actions and the controller's
 * estimated time.
 */
package app.middleware

import app.bottomsheet.MapState
import app.flow2.StatefulStore
import app.event2.UpdateGoToSpot
import com.lanreren.deeper.sdk.core.DeeperController

class ReportLastKnownLocation(
    private val trackedPlace: MapState.Tracking.TrackedPlace,
    private val deeperController: DeeperController,
    private val missionController: MissionController,
    private val store: StatefulStore
) {
    suspend operator fun invoke(){
            // Does nothing when the tracked place has no location.
            trackedPlace.state.location?.let {
                deeperController.setGoToSpotCoordinate(missionController.toCoordinateFor(it), emptyList())
                // The estimated time is read only after the new spot is set, and it is converted
                // to an Int.
                store.dispatch(UpdateGoToSpot(it, trackedPlace.state.goToSpot.actions, deeperController.estimatedTime.toInt()))
            }
    }
}
