/*
 * Marks the given mission as cancelled on the active mission and stamps the controller's current
 * time as its end.
 */
package app.middleware

import app.quadadex.WelmeNoMission
import app.quadadex.MissionStatus

class CancelPendingRoute(
    private val missionController: MissionController,
    private val mission: WelmeNoMission
) {
    suspend operator fun invoke() {
        // This is skipped when there is no active mission. The copy keeps every other field of the
        // given mission.
        missionController.activeMission?.updateMission(
            mission.copy(
                endTime = missionController.nowMillis,
                status = MissionStatus.Cancelled
            )
        )
    }
}
