/*
 * Sealed base for panel states that keeps an active flag in Compose state, so reads during
 * composition recompose when it changes. activate and deactivate go through setActive, and
 * subclasses may override them. onDevice ignores device updates unless a subclass overrides it.
 */
package ui.controlpanel

import androidx.compose.runtime.mutableStateOf
import app.device5.DeviceState

sealed class ControlPanelBase {

    private val active = mutableStateOf(false)

    fun isActive(): Boolean {
        return active.value
    }

    open fun deactivate() = setActive(false)
    fun setActive(value: Boolean) {
        active.value = value
    }
    open fun activate() = setActive(true)

    open fun onDevice(device: DeviceState) {

    }

    /**
     * Both overrides are empty, so activate and deactivate leave this object's flag unchanged, and
     * only a direct setActive call changes it.
     */
    data object NoneState : ControlPanelBase() {
        override fun deactivate() {

        }

        override fun activate() {

        }

        override fun toString(): String {
            return "None"
        }
    }
}
