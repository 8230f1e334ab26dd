/*
 * Converts mission points between model and entity field by field. In toEntity a null index
 * becomes Int.MIN_VALUE, which toModel then copies back as that number, not as null.
 */
package app.welmeno

import app.quadadex.WelmeNoMissionPoint

// WelmeNoMissionPoint
fun WelmeNoMissionPointModel.toEntity() = WelmeNoMissionPoint(
    id = id,
    index = index ?: Int.MIN_VALUE,
    location = location,
    reachedTime = reachedTime,
    markId = markId,
    missionId = missionId,
)

fun WelmeNoMissionPoint.toModel() = WelmeNoMissionPointModel(
    id = id,
    index = index,
    location = location,
    reachedTime = reachedTime,
    markId = markId,
    missionId = missionId
)
