/*
 * Records the chosen home point for the current scan, if there is one, then cancels the running
 * mission job.
 */
package app.middleware

import app.mission2.MissionAction
import app.scan.state.ScanState

class SaveSelectedLocation(
    private val missionController: MissionController,
    private val action: MissionAction.UpdateHomePoint
) {

    suspend operator fun invoke(scanState: ScanState) {
        scanState.scan?.also { scan ->
            missionController.createNewHomePoint.fetchLocation(scan.scanId, action.location)
        }
        // The job is cancelled even when the scan state holds no scan.
        missionController.missionJob?.cancel()
    }
}
