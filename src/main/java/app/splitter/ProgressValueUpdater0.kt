package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * A function object implementing `(Animatable<Float, AnimationVector1D>) -> Unit`, used as the
 * per-frame block of [Animatable.animateTo].
 *
 * It copies the current animated value into the secondary offset of [progress].
 *
 * @property progress The state whose secondary offset is updated during the animation.
 */
class ProgressValueUpdater0(
    private val progress: MutableFloatState,
) : (Animatable<Float, AnimationVector1D>) -> Unit {

    /**
     * Updates the secondary offset ([setSecondaryOffset]) with the current animated value.
     *
     * @param animateTo The [Animatable] carrying the current animated Float value.
     */
    override operator fun invoke(animateTo: Animatable<Float, AnimationVector1D>) {
        // This writes each frame's value over the secondary offset, so the offset tracks the
        // animation exactly and holds its final value once the last frame has run.
        progress.setSecondaryOffset(animateTo.value)
    }
}
