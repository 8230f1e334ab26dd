/*
 * Converts mission points between model and row; location goes in as an id and comes back from a
 * joined location.
 */
package app.entity

import app.welmeno.WelmeNoMissionPointModel

fun WelmeNoMissionPointModel.toEntity(locationId: Long?) = WelmeNoMissionPointEntity(
	id = id,
	pathIndex = index?.toLong(),
	location = locationId,
	reachedTime = reachedTime,
	markId = markId,
	missionId = missionId
)

/**
 * pathIndex narrows to Int, dropping high bits of values beyond Int range.
 */
fun WelmeNoMissionPointWithLocation.toMissionPoint() = WelmeNoMissionPointModel(
	id = missionPoint.id,
	index = missionPoint.pathIndex?.toInt(),
	location = location.toGeoLocation(),
	reachedTime = missionPoint.reachedTime,
	markId = missionPoint.markId,
	missionId = missionPoint.missionId
)
