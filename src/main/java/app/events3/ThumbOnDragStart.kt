package app.events3

import androidx.compose.ui.geometry.Offset

class ThumbOnDragStart(
    private val onDragStart: (Float, Float) -> Unit,
    private val thumb: ThumbState,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // A drag always starts with zero delta; the pointer offset is only logged.
        onDragStart(thumb.depthColorValue, 0f)

        cu.Logger.instance.log("DraggableThumb() ${thumb.depthColorValue} onDragStart($offset)")
    }
}
