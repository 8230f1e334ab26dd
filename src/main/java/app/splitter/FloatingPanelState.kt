/*
 * Keeps the panel mode, the chosen list model and a closing flag in Compose state, so composition
 * that reads them recomposes on change. open, close and toggle move the mode between Closed,
 * Opened and Placing. Each of them assigns the new mode first and then passes it to onStateChange.
 * Leaving Placing through toggle calls onCancel before the mode becomes Closed.
 */
package app.splitter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FloatingPanelState(
    initialState: ColorPaletteTopAppBarViewMode = ColorPaletteTopAppBarViewMode.Closed,
    private val onCancel: () -> Unit = NoOpCancelAction,
    private val onStateChange: (ColorPaletteTopAppBarViewMode) -> Unit = NoOpStateListener::ignore,
) {
    private val _state: MutableState<ColorPaletteTopAppBarViewMode> = mutableStateOf(initialState)
    private val _type: MutableState<ColorPaletteListViewModel?> = mutableStateOf(null)
    private val _closing: MutableState<Boolean> = mutableStateOf(false)

    var state: ColorPaletteTopAppBarViewMode
        get() = _state.value
        set(value) {
            _state.value = value
        }

    var type: ColorPaletteListViewModel?
        get() = _type.value
        set(value) {
            _type.value = value
        }

    var closing: Boolean
        get() = _closing.value
        set(value) {
            _closing.value = value
        }

    fun close() {
        // closing is set only here and cleared only by toggle; open leaves it unchanged.
        closing = true
        state = ColorPaletteTopAppBarViewMode.Closed
        onStateChange(state)
    }

    fun open(type: ColorPaletteListViewModel) {
        // type is never cleared, so after close it still holds the last model passed to open.
        this.type = type
        // open enters Placing from any mode, even if the panel is already Placing.
        state = ColorPaletteTopAppBarViewMode.Placing
        onStateChange(state)
    }

    fun toggle() {
        closing = false
        state = when (state) {
            ColorPaletteTopAppBarViewMode.Closed -> ColorPaletteTopAppBarViewMode.Opened
            ColorPaletteTopAppBarViewMode.Opened -> ColorPaletteTopAppBarViewMode.Closed
            ColorPaletteTopAppBarViewMode.Placing -> {
                // Выход из режима размещения отменяет его
                onCancel()
                ColorPaletteTopAppBarViewMode.Closed
            }
        }
        onStateChange(state)
    }
}
