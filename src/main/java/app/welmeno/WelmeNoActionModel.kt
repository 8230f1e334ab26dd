/*
 * Flat action record whose action and value fields hold Long codes.
 */
package app.welmeno

import app.quadadex.LocationModel

data class WelmeNoActionModel (
    val id: Long?,
    val action: Long?,
    val location: LocationModel,
    val time: Long?,
    val origin: String?,
    val value: Long?
)
