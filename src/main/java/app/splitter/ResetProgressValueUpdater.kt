package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * A function object implementing `(Animatable<Float, AnimationVector1D>) -> Unit`, used as the
 * per-frame block of [Animatable.animateTo].
 *
 * @param progress The state whose primary offset is updated during the animation.
 */
class ResetProgressValueUpdater(
    private val progress: MutableFloatState,
) : (Animatable<Float, AnimationVector1D>) -> Unit {

    /**
     * Updates the primary offset ([setPrimaryOffset]) with the current animated value.
     *
     * @param animateTo The [Animatable] instance being animated.
     */
    override operator fun invoke(animateTo: Animatable<Float, AnimationVector1D>) {
        // This writes each frame's value into the primary offset only. The secondary offset is
        // left as it was for the whole animation.
        progress.setPrimaryOffset(animateTo.value)
    }
}
