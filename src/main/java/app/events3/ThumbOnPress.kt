/*
 * Press callback that logs first, then reports the thumb's depthColorValue to onPress; the press
 * offset is ignored.
 */
package app.events3

import androidx.compose.ui.geometry.Offset
import logging.Logger

class ThumbOnPress(
    private val thumb: ThumbState,
    private val onPress: (Long) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        Logger.instance.log("DraggableThumb() ${thumb.depthColorValue} onPress")
        onPress(thumb.depthColorValue)
    }
}
