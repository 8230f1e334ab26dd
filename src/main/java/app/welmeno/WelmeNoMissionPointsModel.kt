/*
 * Groups point models under one non-null missionId; points are not checked to match it.
 */
package app.welmeno

data class WelmeNoMissionPointsModel(
    val missionId: Long,
    val points: List<WelmeNoMissionPointModel>
)
