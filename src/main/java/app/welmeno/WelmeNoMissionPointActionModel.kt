/*
 * Links an action code to a mission point id; the mapper leaves id null.
 */
package app.welmeno

data class WelmeNoMissionPointActionModel(
    val id: Long?,
    val action: Long?,
    val missionPointId: Long?
)
