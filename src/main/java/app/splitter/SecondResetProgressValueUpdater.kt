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
class SecondResetProgressValueUpdater(
    private val progress: MutableFloatState,
) : (Animatable<Float, AnimationVector1D>) -> Unit {

    /**
     * Updates the primary offset ([setPrimaryOffset]) with the current animated value.
     *
     * @param animateTo The [Animatable] instance containing the current animated value.
     */
    override operator fun invoke(animateTo: Animatable<Float, AnimationVector1D>) {
        // This has the same effect as ResetProgressValueUpdater: each frame's value goes into the
        // primary offset, and the secondary offset is never changed.
        progress.setPrimaryOffset(animateTo.value)
    }
}
