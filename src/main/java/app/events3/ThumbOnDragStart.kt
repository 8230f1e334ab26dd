/*
 * Drag-start callback that reports the thumb's depthColorValue to onDragStart with a delta of 0,
 * then logs.
 */
package app.events3

import androidx.compose.ui.geometry.Offset
import logging.Logger

class ThumbOnDragStart(
    private val onDragStart: (Long, Float) -> Unit,
    private val thumb: ThumbState,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The start offset is never forwarded; it only appears in the log line.
        onDragStart(thumb.depthColorValue, 0f)

        Logger.instance.log("DraggableThumb() ${thumb.depthColorValue} onDragStart($offset)")
    }
}
