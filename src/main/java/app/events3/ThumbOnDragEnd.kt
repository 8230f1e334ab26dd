/*
 * Drag-end callback that passes the thumb's depthColorValue to onDragEnd, then logs the event with
 * it.
 */
package app.events3

import logging.Logger

class ThumbOnDragEnd(
    private val onDragEnd: (Long) -> Unit,
    private val thumb: ThumbState,
) : () -> Unit {
    override fun invoke() {
        onDragEnd(thumb.depthColorValue)
        Logger.instance.log("DraggableThumb() ${thumb.depthColorValue} onDragEnd")
    }
}
