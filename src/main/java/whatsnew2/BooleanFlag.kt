package whatsnew2

import androidx.compose.runtime.mutableStateOf

class BooleanFlag {
    /**
     * Starts false; composables that read its value recompose whenever setEnabled changes it.
     */
    val enabledState = mutableStateOf(false)
    
    fun isEnabled(): Boolean = enabledState.value
    fun disable() {
        setEnabled(false)
    }
    
    fun enable() {
        setEnabled(true)
    }

    /**
     * Both enable and disable route through this single write.
     */
    fun setEnabled(isEnabled: Boolean) {
        enabledState.value = isEnabled
    }
}
