package app.effect

import android.content.Intent

/**
 * Sealed, so a when over ScreenEffect can cover every variant without an else branch.
 */
sealed interface ScreenEffect {
    data object RequestAuthorization : ScreenEffect

    data class OpenEmailDialog(
        val intent: Intent,
    ) : ScreenEffect

    data class ShowPhotoGallery(val photos: List<*>, val selectedIndex: Int, val title: String) :
        ScreenEffect
}
