package app.pointer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect

/**
 * Holds a rect callback and two actions, all initialised to no-ops.
 */
internal class RectCallbackHolder {
    /**
     * Backed by Compose state so assigning a new callback recomposes its readers; the no-op
     * defaults make a call before assignment do nothing.
     */
    var rectCallback by mutableStateOf<(Rect) -> Unit>({ _ -> })
    var firstAction by mutableStateOf<() -> Unit>({})
    var secondAction by mutableStateOf<() -> Unit>({})
}
