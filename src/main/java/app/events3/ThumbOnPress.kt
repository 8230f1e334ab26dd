package app.events3

import androidx.compose.ui.geometry.Offset

class ThumbOnPress(
    private val thumb: ThumbState,
    private val onPress: (Float) -> Unit,
) : (Offset) -> Unit {
    /**
     * The press offset is ignored; the callback gets the thumb's current value.
     */
    override fun invoke(offset: Offset) {
        cu.Logger.instance.log("DraggableThumb() ${thumb.depthColorValue} onPress")
        onPress(thumb.depthColorValue)
    }
}
