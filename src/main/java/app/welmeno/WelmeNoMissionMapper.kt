/*
 * Converts missions between model and entity. toEntity decodes the type and status strings, takes
 * its points from the caller, and fills a null startTime with the current time.
 */
package app.welmeno

import app.quadadex.WelmeNoMission
import app.quadadex.WelmeNoMissionPoint
import app.quadadex.WelmeNoMissionType
import app.quadadex.MissionStatus

// WelmeNoMission
fun WelmeNoMissionModel.toEntity(missionPoints: List<WelmeNoMissionPoint>) = WelmeNoMission(
    id = id,
    missionType = WelmeNoMissionType.fromCode(type),
    startTime = startTime ?: System.currentTimeMillis(),
    endTime = endTime,
    status = MissionStatus.fromString(status),
    missionPoints = missionPoints
)

/**
 * Points are not carried into the model, and status is stored as its lowercased toString().
 */
fun WelmeNoMission.toModel() = WelmeNoMissionModel(
    id = id,
    type = missionType.code,
    startTime = startTime,
    endTime = endTime,
    status = status.toString().lowercase()
)
