/*
 * Animates the primary offset held in offs toward 0.33 × percent, writing every frame back into
 * offs, then reports 33; e.g. percent 300 targets 99.
 */
package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

suspend fun animateTo33Percent(
    animatable: Animatable<Float, AnimationVector1D>,
    percent: Float,
    onUpdate: (Int) -> Unit,
    offs: MutableFloatState
) {
    // Snapping first makes the motion start from the current offset in offs.
    animatable.snapTo(offs.getPrimaryOffset())
    animatable.animateTo(
        targetValue = percent * 0.33f,
        block = { offs.setPrimaryOffset(value) }
    )
    onUpdate.invoke(33)
}
