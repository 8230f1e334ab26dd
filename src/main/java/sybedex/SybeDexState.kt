/*
 * Immutable snapshot that SybeDexNumberPicker reads to draw both depth pickers.
 */
package sybedex

data class SybeDexState(
    val isVisible: Boolean,
    val conversationRatio: Float,
    val minDepthState: DepthNumberPickerState,
    val maxDepthState: DepthNumberPickerState,
)
