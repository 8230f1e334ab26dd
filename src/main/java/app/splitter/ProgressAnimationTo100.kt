package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * A coroutine-based action that animates an [Animatable] holding a `Float` value to [target].
 *
 * The [animatable] is first snapped to the current [getSecondaryOffset] value, then animated to
 * [target] with the default animation spec, updating the secondary offset on every frame.
 *
 * When the animation completes, [onFinished] is invoked with `100`.
 *
 * @property animatable The [Animatable] instance holding the `Float` value used for the animation.
 * @property target The destination of the animation.
 * @property onFinished Callback invoked upon completion of the animation, receiving `100`.
 * @property progress The state holding the secondary offset updated during the animation.
 */
class ProgressAnimationTo100(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Float,
    private val onFinished: (Int) -> Unit,
    private val progress: MutableFloatState,
) {

    /**
     * Executes the animation sequence.
     *
     * The function is marked as `suspend` because it utilizes coroutine-based animation functions
     * like [Animatable.snapTo] and [Animatable.animateTo].
     */
    suspend operator fun invoke() {
        // Snap to the current secondary progress state and animate to the target.
        animatable.snapTo(progress.getSecondaryOffset())
        // Unlike the 33 and 66 steps, the target is used unscaled, so the secondary offset ends at
        // target itself.
        animatable.animateTo(target) {
            progress.setSecondaryOffset(value) // Continuously update the secondary progress state value
        }

        // This runs only after animateTo returns normally. An interruption or cancellation throws
        // first, so 100 is never reported for an unfinished move.
        onFinished.invoke(100)
    }
}
