/*
 * Two-way mission conversion between model and row, copying the same five fields by name each way.
 */
package app.entity

import app.welmeno.WelmeNoMissionModel

fun WelmeNoMissionModel.toMissionEntity() = WelmeNoMissionEntity(
	id = id,
	type = type,
	endTime = endTime,
	startTime = startTime,
	status = status)

fun WelmeNoMissionEntity.toMission() = WelmeNoMissionModel(
	id = id,
	type = type,
	endTime = endTime,
	startTime = startTime,
	status = status)
