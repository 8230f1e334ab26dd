package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * A function object implementing `(Animatable<Float, AnimationVector1D>) -> Unit`, used as the
 * per-frame block of [Animatable.animateTo].
 *
 * It synchronizes the value of an [Animatable] with the secondary offset of [progress].
 *
 * @param progress The state whose secondary offset is updated with the current animated value.
 */
class ProgressValueUpdater66(
    private val progress: MutableFloatState,
) : (Animatable<Float, AnimationVector1D>) -> Unit {

    /**
     * Updates the secondary offset ([setSecondaryOffset]) with the current animated value.
     *
     * @param animateTo The [Animatable] instance being animated.
     */
    override operator fun invoke(animateTo: Animatable<Float, AnimationVector1D>) {
        // This writes each frame's value over the secondary offset, so the offset follows the
        // animation frame by frame and ends on its last value.
        progress.setSecondaryOffset(animateTo.value)
    }
}
