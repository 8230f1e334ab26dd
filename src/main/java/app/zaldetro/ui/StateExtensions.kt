/*
 * Toggles the loading flag of a Compose state holding a TextFieldState.
 */
package app.zaldetro.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.fishing.model.TextFieldState

fun State<*>.setLoading(loading: Boolean) {
    // Read-only State is left unchanged, so the call does nothing.
    if (this is MutableState) {
        @Suppress("UNCHECKED_CAST")
        (this as MutableState<TextFieldState>).value = (value as TextFieldState).copy(isLoading = loading)
    }
}
