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
 * After the animation is complete, the provided [onFinished] callback is invoked with `0`.
 *
 * @property animatable The [Animatable] object handling the animation of a `Float` value.
 * @property target The final `Float` value for the animation.
 * @property onFinished Callback executed when the animation is complete, receiving `0`.
 * @property progress The state holding the secondary offset updated during the animation.
 */
class ProgressAnimationTo0(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Float,
    private val onFinished: (Int) -> Unit,
    private val progress: MutableFloatState,
) {

    /**
     * Invokes the suspendable animation function.
     *
     * This function is called from within a coroutine.
     *
     * 1. It first uses [Animatable.snapTo] to set the [animatable]'s value to the current
     * [getSecondaryOffset] value.
     * 2. It then uses [Animatable.animateTo] to animate the value to [target].
     * 3. Inside the [animateTo] block, the secondary offset is updated ([setSecondaryOffset]) with
     * the current animated value on each frame.
     * 4. Finally, the [onFinished] callback is invoked with `0`.
     */
    suspend operator fun invoke() {
        // Snap the animatable to the current secondary progress
        animatable.snapTo(progress.getSecondaryOffset())

        // Animate to the target value
        animatable.animateTo(
            targetValue = target,
        ) {
            // Update the secondary progress value with the current animation value
            progress.setSecondaryOffset(value)
        }

        // This line is reached only when animateTo finishes normally. If another snapTo or
        // animateTo on the same animatable interrupts it, or the coroutine is cancelled, a
        // CancellationException skips it. Snapping to the current secondary offset first makes the
        // move start where the offset already is, so there is no jump.
        onFinished(0)
    }
}
