/*
 * Flat mission record with the type code and status as strings.
 */
package app.welmeno

data class WelmeNoMissionModel(
    val id: Long?,
    val type: String?,
    val startTime: Long?,
    val endTime: Long?,
    val status: String?
)
