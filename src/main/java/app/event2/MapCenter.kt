/*
 * Holds typed coordinates plus a zoom, unlike MoveMapTo, whose latitude and longitude are plain
 * Doubles.
 */
package app.event2

import eu.eldenia.core.location.Latitude
import eu.eldenia.core.location.Longitude

data class MapCenter(val latitude: Latitude, val longitude: Longitude, val zoom: Float)
