/*
 * Sealed set of UI effects; since it is sealed, an exhaustive when over UiEffect must handle every
 * case declared here.
 */
package app.marks.edit

import app.marks3.Mark

internal sealed interface UiEffect {
    object DismissDialog : UiEffect

    object ShowEmptyState : UiEffect
    object HideLoading : UiEffect
    object ShowLoading : UiEffect

    data class DisplayErrorToast(
        val message: String,
    ) : UiEffect

    /**
     * markId defaults to null, so callers can navigate back without naming a mark.
     */
    data class NavigateBack(
        val doCompletelyClose: Boolean,
        val markId: String? = null,
    ) : UiEffect

    data class NavigateToLocationUpdate(
        val mark: Mark,
    ) : UiEffect

    data class UploadPhotos(
        val id: String,
    ) : UiEffect
}
