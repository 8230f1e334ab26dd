/*
 * Sealed set of screen effects: open auth, share through an Android Intent, or show photos with a
 * selected index and a title.
 */
package app.effect

import android.content.Intent
import eu.eldenia.core.utils.PhotoUrl

sealed interface ScreenEffect {
    data object OpenAuthEffect : ScreenEffect

    data class ShareEffect(
        val intent: Intent,
    ) : ScreenEffect

    data class ResultEffect(val photos: List<PhotoUrl>, val selectedIndex: Int, val title: String) :
        ScreenEffect
}
