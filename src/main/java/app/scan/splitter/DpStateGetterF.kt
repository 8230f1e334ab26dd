/*
 * Returns the Dp the wrapped State holds at the moment of calling.
 */
package app.scan.splitter

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

private class DpStateGetterF(private val state: State<Dp>) : () -> Dp {
    override fun invoke(): Dp = state.value
}
