package app.splitter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * A coroutine-based action that animates the primary offset of [progress] to [target].
 *
 * @param animatable The animation driver, an [Animatable] holding a [Float] value.
 * @param target The value to which the animation moves.
 * @param onFinished Callback executed when the animation finishes; it receives `0`.
 * @param progress The state whose primary offset ([getPrimaryOffset]) is animated.
 */
class ResetProgressAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Float,
    private val onFinished: (Int) -> Unit,
    private val progress: MutableFloatState,
) {

    /**
     * The main coroutine function. It defines the sequence of actions for the animation:
     * 1. **Snap:** Instantly moves the [animatable] to the value of [getPrimaryOffset].
     * 2. **Animate:** Animates the [animatable] to [target] with the default animation spec,
     * updating the primary offset ([setPrimaryOffset]) on each frame.
     * 3. **Finish:** The [onFinished] callback is executed with `0`.
     */
    suspend operator fun invoke() {
        // Step 1: Instant jump to the current primary offset.
        animatable.snapTo(progress.getPrimaryOffset())

        // Step 2: Animate to the target, updating the primary offset on each frame.
        animatable.animateTo(
            targetValue = target,
        ) {
            // The snap and the per-frame writes both use the primary offset, so the move starts
            // where that offset is and ends at target. The secondary offset is never touched here.
            progress.setPrimaryOffset(value)
        }

        // Step 3: Execute the completion callback.
        onFinished(0)
    }
}
