/*
 * Animates the primary offset from its value in offs up to percent itself, with
 * ProgressToFullListener writing each frame, then reports 100.
 */
package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

suspend fun animateToFull(
    animatable: Animatable<Float, AnimationVector1D>,
    percent: Float,
    onUpdate: (Int) -> Unit,
    offs: MutableFloatState
) {
    animatable.snapTo(offs.getPrimaryOffset())

    animatable.animateTo(
        targetValue = percent,
        block = ProgressToFullListener(offs)
    )

    // Skipped if the animation is interrupted, because animateTo throws instead of returning.
    onUpdate.invoke(100)
}
