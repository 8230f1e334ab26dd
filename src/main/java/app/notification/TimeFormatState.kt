/*
 * Holds a time pattern, defaulting to HH:mm, in Compose state so readers recompose when
 * updateFormat runs, which is the only way to change it.
 */
package app.notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class TimeFormatState {
    private val _format: MutableState<String> = mutableStateOf("HH:mm")
    var format: String
        get() = _format.value
        private set(value) {
            _format.value = value
        }

    fun updateFormat(timeFormat: String) {
        format = timeFormat
    }
}
