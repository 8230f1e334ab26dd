/*
 * Flattens a WelmeNoAction into a model of codes, a lowercased origin, and timeEngaged or the
 * current time.
 */
package app.welmeno

import app.quadadex.WelmeNoAction

fun WelmeNoAction.toActionModel() = WelmeNoActionModel(
    id = id,
    action = operation.code,
    location = location,
    time = timeEngaged ?: System.currentTimeMillis(),
    origin = origin.toString().lowercase(),
    value = value.code
)
