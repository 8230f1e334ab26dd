/*
 * Same flow as animateTo33Percent, but the target is 0.66 × percent (300 gives 198), frames go
 * through ProgressTo66Listener, and 66 is reported.
 */
package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

suspend fun animateTo66Percent(
    animatable: Animatable<Float, AnimationVector1D>,
    percent: Float,
    onUpdate: (Int) -> Unit,
    offs: MutableFloatState
) {
    animatable.snapTo(offs.getPrimaryOffset())
    animatable.animateTo(
        targetValue = percent * 0.66f,
        block = ProgressTo66Listener(offs)
    )
    // Reached only after animateTo completes; an interrupted animation throws
    // CancellationException, so 66 is not reported.
    onUpdate.invoke(66)
}
