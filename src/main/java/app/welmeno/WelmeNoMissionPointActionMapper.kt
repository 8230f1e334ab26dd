package app.welmeno

import app.quadadex.ActionType

// WelmeNoMissionPointAction
fun ActionType.toModel(missionPointId: Long) = WelmeNoMissionPointActionModel(
    id = null,
    action = code,
    missionPointId = missionPointId
)
