/*
 * Drag-cancel callback that reports the thumb's current depthColorValue to onDragCancel, then logs
 * that value.
 */
package app.events3

import logging.Logger

class ThumbOnDragCancel(
    private val onDragCancel: (Long) -> Unit,
    private val thumb: ThumbState,
) : () -> Unit {
    override fun invoke() {
        onDragCancel(thumb.depthColorValue)

        Logger.instance.log("DraggableThumb() ${thumb.depthColorValue} onDragCancel")
    }
}
