/*
 * Builds a state row from a model, copying fields one to one except location and userLocation,
 * which the caller passes as ids.
 */
package app.entity

import app.welmeno.WelmeNoStateModel

fun WelmeNoStateModel.toStateEntity(location: Long?, userLocation: Long?) = WelmeNoStateEntity(
	id = id,
	connectionQuality = connectionQuality,
	speed = speed,
	hdop = hdop,
	direction = direction,
	controlState = controlState,
	location = location,
	userLocation = userLocation,
	time = time,
	isInWater = isInWater,
	targetPointIndex = targetPointIndex,
	temperature = temperature,
	gpsStatus = gpsStatus,
	hasHomePointSet = hasHomePointSet
)
