/*
 * Single event type announcing a changed place id, which may be null.
 */
package eu.eldenia.app.feature.weather

sealed interface SharedPlaceEvent {
    data class PlaceChanged(val placeId: Long?) : SharedPlaceEvent
}
