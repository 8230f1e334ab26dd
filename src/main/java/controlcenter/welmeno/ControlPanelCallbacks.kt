/*
 * Holds the control panel's action handlers as Compose snapshot state. Assigning a new lambda
 * replaces the default, and any composable that read the old handler recomposes to pick up the new
 * one.
 */
package controlcenter.welmeno

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size

/**
 * Every handler defaults to an empty lambda, so invoking one before it is assigned does nothing
 * instead of failing.
 */
class ControlPanelCallbacks {
    // Action callbacks, each a no-op until set
    var onSizeChanged by mutableStateOf<(Size) -> Unit>({})
    var onDismiss by mutableStateOf<() -> Unit>({})
    var onRetry by mutableStateOf<() -> Unit>({})
    var onConnect by mutableStateOf<() -> Unit>({})
    var onDisconnect by mutableStateOf<() -> Unit>({})
    var onBack by mutableStateOf<() -> Unit>({})
    var onStart by mutableStateOf<() -> Unit>({})
    var onStop by mutableStateOf<() -> Unit>({})
    var onCalibrate by mutableStateOf<() -> Unit>({})
    var onReset by mutableStateOf<() -> Unit>({})
    var onSave by mutableStateOf<() -> Unit>({})
    var onCancel by mutableStateOf<() -> Unit>({})
    var onConfirm by mutableStateOf<() -> Unit>({})
}
