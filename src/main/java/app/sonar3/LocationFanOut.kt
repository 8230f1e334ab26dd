package app.sonar3

import app.geo2.GeoLocation
import kotlinx.coroutines.flow.flowOf

// Two commands per location update: one forwards the location into the scan repository,
// one hands it to the controller's session reset.
class LocationFanOut(private val controller: ScanController) {

    /**
     * Emission order is fixed: the repository gets the location before sessionReset does, if
     * commands run in emission order.
     */
    fun runWith(locations: GeoLocation) =
        flowOf<suspend () -> Unit>(
            // First command: forward the latest location into the scan repository
            suspend { controller.scanRepository.onStatusEvent(LocationType.Phone(locations)) },
            // Second command: pass the new position to the session reset
            suspend { controller.sessionReset(locations) },
        )
}
