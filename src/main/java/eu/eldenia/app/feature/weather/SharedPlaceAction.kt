/*
 * Actions reporting view visibility or a place change, each with an optional placeId.
 */
package eu.eldenia.app.feature.weather

sealed interface SharedPlaceAction {
    data class OnViewVisible(val placeId: Long? = null) : SharedPlaceAction
    data class OnPlaceChanged(val placeId: Long?) : SharedPlaceAction
}
