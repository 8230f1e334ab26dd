/*
 * Sealed set of inputs for the mark location screen: set-up with a document id and edit flag,
 * dialog events keyed by id, a centring request carrying a permission result, and map camera
 * state.
 */
package eu.eldenia.features.marks.presentation.location

import com.rallevia.core.MapPos
import runtime.DataResult

sealed interface MarkLocationAction {

    object EmptyLocationActionOne : MarkLocationAction

    object EmptyLocationActionTwo : MarkLocationAction

    data class Init(
        val documentId: String,
        val isInEditMode: Boolean
    ) : MarkLocationAction

    data class OnDialogDismissed(
        val id: Long
    ) : MarkLocationAction

    data class OnEditAppSettingsClicked(
        val id: Long
    ) : MarkLocationAction

    data class OnCenterPositionClicked(
        val permissionResult: DataResult
    ) : MarkLocationAction

    /**
     * Carries the camera's focus position, zoom level and rotation.
     */
    data class OnMapIdle(
        val focusPos: MapPos,
        val zoomLevel: Float,
        val rotation: Float
    ) : MarkLocationAction
}
