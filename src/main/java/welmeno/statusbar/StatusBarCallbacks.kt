/*
 * Holds five status bar click callbacks in Compose snapshot state, so assigning a new lambda
 * recomposes any composable that reads it. Each callback starts as its own no-op object, so any
 * handler can be invoked safely before one is assigned.
 */
package welmeno.statusbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class StatusBarCallbacks {
    private object DefaultRetryClick : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultToggleClick : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultCancelClick : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultStatusClick : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultSecondaryClick : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Callers replace these by plain assignment.
     */
    var onStatusClick by mutableStateOf<() -> Unit>(DefaultStatusClick)
    var onSecondaryClick by mutableStateOf<() -> Unit>(DefaultSecondaryClick)
    var onCancelClick by mutableStateOf<() -> Unit>(DefaultCancelClick)
    var onRetryClick by mutableStateOf<() -> Unit>(DefaultRetryClick)
    var onToggleClick by mutableStateOf<() -> Unit>(DefaultToggleClick)
}
