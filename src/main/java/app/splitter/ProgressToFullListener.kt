/*
 * Per-frame animation callback for animateToFull that writes the animatable's current value into
 * offs as the primary offset.
 */
package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

internal class ProgressToFullListener(
    private val offs: MutableFloatState,
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        offs.setPrimaryOffset(animatable.value)
    }

}
