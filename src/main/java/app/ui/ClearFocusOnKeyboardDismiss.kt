/*
 * Clears focus when the keyboard closes after being opened during the current focus. onFocusEvent
 * updates a remembered focus flag and resets the keyboard flag on each gain of focus. Only while
 * the element is focused does an effect watch keyboard visibility.
 */
package app.ui

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Clears focus for the modified field when the keyboard is dismissed after it
 * has been shown while the field was focused.
 */
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    if (isFocused) {
        val imeIsVisible = rememberIsKeyboardOpen()
        val focusManager = LocalFocusManager.current
        // Restarts on every visibility change. If the keyboard hides before it has shown since
        // focus was gained, focus is kept.
        LaunchedEffect(imeIsVisible.value) {
            if (imeIsVisible.value) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusEvent {
        // Acts only on real changes, so repeated events with the same state do not reset the
        // keyboard flag.
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}
