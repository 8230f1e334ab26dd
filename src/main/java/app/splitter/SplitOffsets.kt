package app.splitter

import androidx.compose.runtime.MutableFloatState

/**
 * The split view's two offsets, in pixels, each held in its own [MutableFloatState]: the primary
 * offset is the width of the map part, the secondary offset its height (see ComponentSplitView's
 * progress and secondaryProgress).
 */
fun MutableFloatState.getPrimaryOffset(): Float = floatValue

fun MutableFloatState.setPrimaryOffset(value: Float) {
    floatValue = value
}

fun MutableFloatState.getSecondaryOffset(): Float = floatValue

fun MutableFloatState.setSecondaryOffset(value: Float) {
    floatValue = value
}
