package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * A coroutine-based action that animates an [Animatable] holding a `Float` value to
 * `target * 0.66f`.
 *
 * The [animatable] is first snapped to the current [getSecondaryOffset] value, then animated to
 * `target * 0.66f` with the default animation spec, updating the secondary offset on every frame.
 *
 * After the animation is complete, the provided [onFinished] callback is invoked with `66`.
 *
 * @property animatable The [Animatable] object handling the animation of a `Float` value.
 * @property target The full offset; the animation goes to 66% of it.
 * @property onFinished Callback executed when the animation is complete, receiving `66`.
 * @property progress The state holding the secondary offset updated during the animation.
 */
class ProgressAnimationTo66(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Float,
    private val onFinished: (Int) -> Unit,
    private val progress: MutableFloatState,
) {

    /**
     * Invokes the suspendable animation function.
     *
     * This function is called from a coroutine.
     *
     * 1. It first uses [Animatable.snapTo] to set the [animatable]'s value to the current
     * [getSecondaryOffset] value.
     * 2. It then uses [Animatable.animateTo] to animate the value to `target * 0.66f`.
     * 3. Inside the [animateTo] block, the secondary offset is updated ([setSecondaryOffset]) with
     * the current animated value on each frame.
     * 4. Finally, the [onFinished] callback is invoked with `66`.
     */
    suspend operator fun invoke() {
        // Snap the animatable to the current progress (the starting point of the new animation)
        animatable.snapTo(progress.getSecondaryOffset())
        // Animate to the target value (target * 0.66f)
        animatable.animateTo(
            targetValue = target * 0.66f,
        ) {
            // Update the secondary progress value with the current animation value
            progress.setSecondaryOffset(value)
        }

        // The move starts from the current secondary offset and ends at 66% of target. With target
        // 600f it ends at about 396f. Starting above that point makes it run backwards, since
        // nothing clamps it. An interruption or cancellation throws before this line, so 66 is
        // then never reported.
        onFinished(66)
    }
}
