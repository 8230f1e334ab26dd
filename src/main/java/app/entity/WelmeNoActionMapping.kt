/*
 * Builds an action row from a model, with location supplied by the caller.
 */
package app.entity

import app.welmeno.WelmeNoActionModel

fun WelmeNoActionModel.toActionEntity(location: Long?) = WelmeNoActionEntity(
	id = id,
	action = action,
	location = location,
	time = time,
	origin = origin,
	value = value)
