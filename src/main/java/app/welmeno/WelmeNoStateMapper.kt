package app.welmeno

import app.quadadex.WelmeNoState

/**
 * Booleans become 1L or 0L and enums their codes; welmeNoId becomes the model id.
 */
fun WelmeNoState.toModel() = WelmeNoStateModel(
    id = welmeNoId,
    connectionQuality = connectionQuality.code,
    speed = speed,
    hdop = hdop,
    direction = direction,
    controlState = controlState.code,
    location = location,
    userLocation = userLocation,
    time = time,
    isInWater = if (isInWater) 1L else 0L,
    targetPointIndex = targetPointIndex,
    temperature = temperature,
    gpsStatus = gpsStatus,
    hasHomePointSet = if (hasHomePointSet) 1L else 0L
)
