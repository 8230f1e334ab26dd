/*
 * Horizontal drag callback that scales each pointer movement by the track width and forwards it
 * with the thumb's depthColorValue, then logs.
 */
package app.events3

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import logging.Logger

class ThumbOnHorizontalDrag(
    private val width: Float,
    private val onDrag: (Long, Float) -> Unit,
    private val thumb: ThumbState,
) : (
    PointerInputChange,
    Float,
) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // For example, 12 px of x movement with width 300 gives 0.04; dragAmount itself is only
        // logged.
        val delta = change.positionChange().x / width
        onDrag(thumb.depthColorValue, delta)

        Logger.instance.log(
            "DraggableThumb() ${thumb.depthColorValue} onHorizontalDrag(${change.positionChange()}, $dragAmount)",
        )
    }
}
