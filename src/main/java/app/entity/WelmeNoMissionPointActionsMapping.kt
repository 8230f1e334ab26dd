/*
 * Builds a mission point action row by copying the model's three fields.
 */
package app.entity

import app.welmeno.WelmeNoMissionPointActionModel

fun WelmeNoMissionPointActionModel.toEntity() = WelmeNoMissionPointActionsEntity(
		id = id,
		action = action,
		missionPointId = missionPointId)
