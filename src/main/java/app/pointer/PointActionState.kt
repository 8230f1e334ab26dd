/*
 * Holds Compose-observable state for one point's action UI: activation, selection, hover and press
 * flags, two action lists, a timestamp and an edit error. Setters are private, so callers change
 * state only through the methods below, and composables reading these properties see each change.
 */
package app.pointer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.components.ItemList
import app.mapitem.Effects

class PointActionState {

    var active by mutableStateOf(false)
        private set

    var timestamp by mutableLongStateOf(0L)
        private set

    var selected by mutableStateOf(false)
        private set

    var hovered by mutableStateOf(false)
        private set

    var pressed by mutableStateOf(false)
        private set

    var thisPointActions by mutableStateOf(ItemList())
        private set

    var notAvailablePointActions by mutableStateOf(ItemList())
        private set

    var errorType by mutableStateOf(Effects.EditError.None)
        private set

    /**
     * Clears only active; selected keeps its value until select is called.
     */
    fun deselect() {
        active = false
    }

    fun activate() {
        active = true
    }

    fun select(itemSelected: Boolean) {
        selected = itemSelected
    }

    fun reportError(error: Effects.EditError) {
        errorType = error
    }

    fun setActions(
        isHovered: Boolean,
        isPressed: Boolean,
        thisPointActions: ItemList,
        notAvailablePointActions: ItemList
    ) {
        hovered = isHovered
        pressed = isPressed
        // The parameters shadow the properties of the same name, so this. is needed to assign the
        // fields.
        this.thisPointActions = thisPointActions
        this.notAvailablePointActions = notAvailablePointActions
    }

    fun updateTimestamp(value: Long) {
        timestamp = value
    }
}
