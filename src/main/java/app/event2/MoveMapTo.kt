/*
 * Holds raw Double coordinates and a Float zoom; MapCenter holds typed Latitude and Longitude
 * instead.
 */
package app.event2

data class MoveMapTo(val latitude: Double, val longitude: Double, val zoom: Float)
