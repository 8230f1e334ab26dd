/*
 * A single shared UI event reporting a place change, whose id is nullable.
 */
package eu.eldenia.app.feature.weather

import core.ui.mvi.base.event.UiEvent

sealed class SharedPlaceViewEvent : UiEvent() {
    data class PlaceChanged(val placeId: Long?) : SharedPlaceViewEvent()
}
