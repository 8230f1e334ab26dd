package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * A function object implementing `(Animatable<Float, AnimationVector1D>) -> Unit`, used as the
 * per-frame block of [Animatable.animateTo].
 *
 * @param progress The state whose secondary offset is updated with the current animated value.
 */
class ProgressValueUpdater100(
    private val progress: MutableFloatState,
) : (Animatable<Float, AnimationVector1D>) -> Unit {

    /**
     * Updates the secondary offset ([setSecondaryOffset]) with the current animated value.
     *
     * @param animateTo The [Animatable] instance containing the current animated value.
     */
    override operator fun invoke(animateTo: Animatable<Float, AnimationVector1D>) {
        // This writes each frame's value over the secondary offset, so after the final frame the
        // offset holds the animation's end value.
        progress.setSecondaryOffset(animateTo.value)
    }
}
