/*
 * Lists the one-off effects a screen can emit: navigation, error toasts, photo upload and bare
 * user actions; being sealed, a when over UiEffect can cover every case without an else branch.
 */
package app.zaldetro.ui2

import app.marks3.GeoLocation
import app.marks3.Mark

sealed interface UiEffect {

    object Undo: UiEffect

    data class NavigateToLocationUpdate(val mark: Mark): UiEffect

    object Refresh: UiEffect

    object Cancel: UiEffect

    object Confirm: UiEffect

    object Retry : UiEffect

    object Dismiss : UiEffect

    data class DisplayErrorToast(val message: String): UiEffect

    data class NavigateToTypeOfFish(
        val location: GeoLocation,
    ): UiEffect

    /**
     * markId and isMarkSaved default to null and false, so a caller that only closes the screen
     * passes just doCompletelyClose.
     */
    data class NavigateBack(
        val doCompletelyClose: Boolean,
        val markId: String? = null,
        val isMarkSaved: Boolean = false,
    ): UiEffect

    data class UploadPhotos(
        val id: String
    ): UiEffect
}
