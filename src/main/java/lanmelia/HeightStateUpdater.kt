/*
 * Size callback that stores each reported height in a shared int state and drops the width.
 */
package lanmelia

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

private class HeightStateUpdater(private val state: MutableIntState) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        state.intValue = size.height
    }
}
