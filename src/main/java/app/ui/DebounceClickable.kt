/*
 * Runs a click handler when a press is released. After each accepted click, the gesture loop
 * pauses for a delay before it reads the next gesture, and that delay shrinks with each accepted
 * click. Each gesture runs in its own coroutineScope, which does not return until the launched
 * click job finishes its delay.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The delay starts at maxDelayMillis and goes down by delayDecayFactor after each accepted click,
 * but never below minDelayMillis. interactionSource is only used as a restart key for the pointer
 * handler.
 */
fun Modifier.debounceClickable(
    interactionSource: MutableInteractionSource,
    onClickLabel: String? = null,
    enabled: Boolean = true,
    maxDelayMillis: Long = 500,
    minDelayMillis: Long = 250,
    delayDecayFactor: Float = 0.1f,
    onClick: () -> Unit,
): Modifier = composed(inspectorInfo = debugInspectorInfo {
    name = "clickable"
    properties["enabled"] = enabled
    properties["onClickLabel"] = onClickLabel
    properties["onClick"] = onClick
    properties["interactionSource"] = interactionSource
    properties["maxDelayMillis"] = maxDelayMillis
    properties["minDelayMillis"] = minDelayMillis
    properties["delayDecayFactor"] = delayDecayFactor
}) {

    // rememberUpdatedState lets the running gesture loop call the latest onClick without the
    // pointer handler being restarted.
    val currentOnClick by rememberUpdatedState(onClick)
    // Worked example with the defaults: the delay goes 500, 450, 405, 364, 327, 294, 264, and then
    // stays at 250 because 237 is below the floor. toLong truncates each step.
    var currentDelay = maxDelayMillis
    var job: Job? = null

    // The pointer handler restarts only when interactionSource or enabled changes.
    pointerInput(interactionSource, enabled) {

        forEachGesture {
            // coroutineScope waits for the launched job, including its delay. Presses made during
            // that wait are not handled by this loop. When enabled is false, the wait and the
            // decay still happen, but onClick is not called.
            coroutineScope {
                awaitPointerEventScope {

                    fun executeTask(): Job =
                        launch {
                            if (enabled) currentOnClick()

                            // 等待当前的延迟时间
                            delay(currentDelay)

                            // 计算新的延迟时间
                            currentDelay =
                                (currentDelay - currentDelay * delayDecayFactor).toLong()
                                    .coerceAtLeast(minDelayMillis)
                        }

                    // 取消之前的任务
                    job?.cancel()

                    // 监控手指按下事件
                    awaitFirstDown(requireUnconsumed = false)

                    // A null result means the gesture was cancelled, so no click is launched.
                    if (waitForUpOrCancellation() != null){
                        job = executeTask()
                    }
                }

            }
        }
    }
}

/**
 * Remembers its own interaction source and passes delayMillis on as the minimum delay. The
 * starting delay is still 500, so a delayMillis above 500 makes later waits longer than the first.
 * role appears only in the inspector info.
 */
fun Modifier.debounceClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    delayMillis: Long = 250,
    onClick: () -> Unit,
): Modifier = composed(inspectorInfo = debugInspectorInfo {
    name = "clickable"
    properties["enabled"] = enabled
    properties["onClickLabel"] = onClickLabel
    properties["role"] = role
    properties["onClick"] = onClick
    properties["delayMillis"] = delayMillis
}) {

    Modifier.debounceClickable(
        interactionSource = remember { MutableInteractionSource() },
        onClickLabel = onClickLabel,
        enabled = enabled,
        minDelayMillis = delayMillis,
        onClick = onClick
    )
}
