/*
 * Records a timed position and direction beside the user's coordinates, all nullable.
 */
package app.quadadex

data class WelmeNoPath(
    val time: Long?,
    val direction: Long?,
    val latitude: Double?,
    val longitude: Double?,
    val userLatitude: Double?,
    val userLongitude: Double?)
