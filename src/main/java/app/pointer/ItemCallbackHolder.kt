package app.pointer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.quadadex.ActionType

/**
 * Holds an item callback and two actions, all initialised to no-ops.
 */
class ItemCallbackHolder {
    /**
     * Compose state, so replacing a callback recomposes its readers; the no-op defaults make early
     * calls do nothing.
     */
    var itemCallback by mutableStateOf<(ActionType) -> Unit>({ _ -> })
    var firstAction by mutableStateOf<() -> Unit>({})
    var secondAction by mutableStateOf<() -> Unit>({})
}
