/*
 * Supplies the fixed Float as a Dp each time it is invoked.
 */
package app.scan.splitter

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class DpConstantProvider(private val value: Float) : () -> Dp {
    override fun invoke(): Dp = value.dp
}
