/*
 * Default size consumer for the device state; it discards every Size passed to it.
 */
package ui.controlpanel

import androidx.compose.ui.geometry.Size

object SizeConsumer : (Size) -> Unit {
    override fun invoke(size: Size) = Unit
}
