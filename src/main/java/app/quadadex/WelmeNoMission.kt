/*
 * Holds one mission with its ordered points and status; DEFAULT uses the None mission type.
 */
package app.quadadex

data class WelmeNoMission(
    val id: Long? = null,
    val missionType: WelmeNoMissionType,
    val startTime: Long = System.currentTimeMillis(),
    val endTime: Long? = null,
    val status: MissionStatus = MissionStatus.None,
    val missionPoints: List<WelmeNoMissionPoint> = emptyList()) {

    companion object {
        val DEFAULT = WelmeNoMission(missionType = WelmeNoMissionType.None)
    }
}
