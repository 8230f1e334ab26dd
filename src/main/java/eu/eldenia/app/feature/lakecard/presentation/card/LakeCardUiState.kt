/*
 * Keeps the lake card's content, connectivity and no-internet dialog flag in Compose state, so
 * composables reading them recompose when setData or the dialog and snack bar methods change them.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class LakeCardUiState {
    internal var data: LakeCardState by mutableStateOf(LakeCardState.None)
    internal var hasInternet by mutableStateOf(true)
    internal var isNoInternetDialogShown: Boolean by mutableStateOf(false)

    internal fun setData(
        data: LakeCardState,
        hasInternet: Boolean
    ) {
        this.hasInternet = hasInternet
        this.data = data
    }

    // Clears the outdated weather flag so its snack bar is no longer shown.
    fun closeSnackBar() {
        (data as? LakeCardState.WaterInfo)?.let {
            data = it.copy(outdatedWeather = false)
        }
    }

    fun hideNoInternetDialog() {
        isNoInternetDialogShown = false
    }

    /**
     * Opens the dialog only when offline; while online the call also closes an open dialog.
     */
    fun showNoInternetDialog() {
        isNoInternetDialogShown = !hasInternet
    }
}
