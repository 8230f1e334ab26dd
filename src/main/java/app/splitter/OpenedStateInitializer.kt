/*
 * Each call creates a new boolean state that is true only if the panel is Opened at that moment.
 */
package app.splitter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class OpenedStateInitializer(
    private val state: FloatingPanelState,
) : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(state.state == ColorPaletteTopAppBarViewMode.Opened)
}
