/*
 * Shows an emergency banner for a WelmeNoEmergencyState: three private helpers turn the state into
 * title, subtitle and button label strings, and EmergencyLayout places these beside an action
 * button in one of two arrangements chosen by the window width class. EmergencyButton fades
 * between a pressable button and an empty box of the same size, and takes its touches through
 * detectEmergencyGestures instead of the button's own click. detectEmergencyGestures turns each
 * touch into a press, a long press after a delay, or a tap on an early release. The press callback
 * sets a progress value that drives the orange fill drawn behind the button.
 */
package welmeno.statusbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.quadadex.WelmeNoEmergencyState
import app.quadadex.EmergencyType
import app.components.DebounceButton
import app.inject.StringIds
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Sets the button's minimum width to twice the icon size plus 12.dp; an icon size of 24.dp would
 * give 2 * 24 + 12 = 60.dp.
 */
private const val MinButtonWidthMultiplier = 2

@Composable
private fun getTitle(state: WelmeNoEmergencyState): String = when (state.type) {
    EmergencyType.None -> ""
    EmergencyType.WeakSignal -> stringResource(StringIds.emergencyWeakSignalTitle)
    EmergencyType.Stuck -> stringResource(StringIds.emergencyStuckTitle)
    // Both battery titles pass state.batteryLevel as the format argument of the string resource.
    EmergencyType.LowControllerBattery -> stringResource(StringIds.emergencyLowControllerBatteryTitle, state.batteryLevel)
    EmergencyType.LowBoatBattery -> stringResource(StringIds.emergencyLowBoatBatteryTitle, state.batteryLevel)
}

@Composable
private fun getSubtitle(state: WelmeNoEmergencyState): String = when (state.type) {
    EmergencyType.None -> ""
    EmergencyType.WeakSignal -> stringResource(StringIds.emergencyWeakSignalSubtitle)
    EmergencyType.Stuck -> stringResource(StringIds.emergencyStuckSubtitle)
    // The checks run in order and the first match wins, so being at the home point outranks an
    // active autopilot, which outranks an override, which outranks the countdown.
    EmergencyType.LowControllerBattery -> when {
        state.isAtHomePoint -> stringResource(StringIds.emergencyAtHomeSubtitle)
        state.isEmergencyAutopilotActive -> stringResource(StringIds.emergencyAutopilotSubtitle)
        state.isOverridden -> stringResource(StringIds.emergencyStuckSubtitle)
        // inWholeSeconds drops the fraction, so 95.7 seconds left shows as 95.
        state.isCancellable -> stringResource(StringIds.emergencyCountdownSubtitle, state.timeTillEmergency.inWholeSeconds)
        else -> stringResource(StringIds.emergencyLowBatterySubtitle)
    }

    // Unlike the controller case, the boat battery case has no countdown branch, so a cancellable
    // state falls through to the generic low battery text.
    EmergencyType.LowBoatBattery -> when {
        state.isAtHomePoint -> stringResource(StringIds.emergencyAtHomeSubtitle)
        state.isEmergencyAutopilotActive -> stringResource(StringIds.emergencyAutopilotSubtitle)
        state.isOverridden -> stringResource(StringIds.emergencyStuckSubtitle)
        else -> stringResource(StringIds.emergencyLowBatterySubtitle)
    }
}

@Composable
private fun getButtonTitle(state: WelmeNoEmergencyState): String = when (state.type) {
    EmergencyType.None,
    EmergencyType.Stuck,
    EmergencyType.WeakSignal -> ""

    // A cancellable state shows the cancel label even while the autopilot is active; with the
    // autopilot on and no override, the label is empty.
    EmergencyType.LowControllerBattery -> when {
        state.isCancellable -> stringResource(StringIds.emergencyCancelButton)
        state.isEmergencyAutopilotActive && !state.isOverridden -> ""
        else -> stringResource(StringIds.emergencyActionButton)
    }

    // The when has only an else branch, so a low boat battery always gets the action label.
    EmergencyType.LowBoatBattery -> when {
        else -> stringResource(StringIds.emergencyActionButton)
    }
}

@Composable
fun EmergencyLayout(
    state: WelmeNoEmergencyState,
    windowWidthSizeClass: WindowWidthSizeClass,
    onActionClick: () -> Unit,
    onActionLongClick: () -> Unit
) {
    // Recomputed on each recomposition; for example, a cancellable state at the home point gives
    // false, and the button area turns into the empty placeholder.
    val checked = rememberUpdatedState(
        (state.isCancellable
            || (state.isOverridable && !state.isOverridden))
                && !state.isAtHomePoint
                && !state.isEmergencyAutopilotActive
    )
    Box(
        modifier = Modifier
            .clickable(
                enabled = false,
                onClick = {}
            )
            .background(ui.theme.AppColors.colorOrange.copy(alpha = 0.97f))
            .padding(horizontal = ui.theme.AppDimens.padding),
        contentAlignment = Alignment.TopStart
    ) {
        // Compact widths stack the button, aligned to the end, above full-width text. Other widths
        // put the centered text and the end-aligned button in one box.
        if (windowWidthSizeClass == WindowWidthSizeClass.Compact) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacers.spacerVertical(12.dp)
                Spacers.spacerVertical(4.dp)
                // enabled needs the state to be overridable; with the autopilot active it also
                // needs an override. It gates only the press fill and the long press, while a tap
                // still calls onActionClick whenever the state is cancellable.
                EmergencyButton(
                    title = getButtonTitle(state = state),
                    checked = isChecked(checked),
                    enabled = state.isOverridable && (state.isOverridden || !state.isEmergencyAutopilotActive),
                    cancellable = state.isCancellable,
                    onClick = onActionClick,
                    onLongClick = onActionLongClick,
                    modifier = Modifier.align(Alignment.End)
                )

                Spacers.spacerVertical(4.dp)
                TitleSubtitleColumn(
                    title = getTitle(state),
                    subtitle = getSubtitle(state),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        } else {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                TitleSubtitleColumn(
                    title = getTitle(state),
                    subtitle = getSubtitle(state),
                    modifier = androidx.compose.ui.Modifier.Companion.align(androidx.compose.ui.Alignment.Companion.Center),
                )
                EmergencyButton(
                    title = getButtonTitle(state = state),
                    checked = isChecked(checked),
                    enabled = state.isOverridable && (state.isOverridden || !state.isEmergencyAutopilotActive),
                    cancellable = state.isCancellable,
                    onClick = onActionClick,
                    onLongClick = onActionLongClick,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }
    }
}

/**
 * Reads the State at the call site, so the read happens in EmergencyLayout's composition.
 */
private fun isChecked(checked: State<Boolean>): Boolean = checked.value

@Composable
private fun EmergencyButton(
    title: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    checked: Boolean = true,
    enabled: Boolean = true,
    cancellable: Boolean = true
) {
    // Both branches get the same fixed height and minimum width, so swapping the button for the
    // placeholder fades it in place without resizing the banner.
    AnimatedContent(
        checked,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        modifier = modifier
            .heightIn(min = ui.theme.AppDimens.iconSize, max = ui.theme.AppDimens.iconSize),
        label = "Emergency Button"
    ) { targetState ->
        if (targetState) {
            // Remembered inside the shown branch, so it lives only while that branch is composed.
            var progress by remember { mutableFloatStateOf(0f) }
            // The button's own onClick does nothing; clicks come from the pointerInput on the
            // inner Box, which fills the button and consumes each down.
            DebounceButton(
                onClick = {},
                modifier = modifier
                    .heightIn(
                        min = ui.theme.AppDimens.iconSize,
                        max = ui.theme.AppDimens.iconSize
                    )
                    .widthIn(min = ui.theme.AppDimens.iconSize * MinButtonWidthMultiplier + 12.dp)
                    .drawBehind {
                        // The orange rectangle's width is size.width * progress; only 0 and 1 are
                        // ever set, so the fill is either absent or full width.
                        drawRect(
                            color = ui.theme.AppColors.colorOrange,
                            size = size.copy(width = size.width * progress)
                        )
                    },
                colors = ButtonDefaults.buttonColors(backgroundColor = ui.theme.AppColors.colorBlack.copy(alpha = 0.15f)),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp
                ),
                contentPadding = PaddingValues()
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(enabled, cancellable) {
                            // enabled and cancellable are the pointerInput keys, so a change to
                            // either restarts the detector with the new values. A tap clears the
                            // fill, but the fill stays after a long press or a cancelled gesture.
                            detectEmergencyGestures(
                                onPress = { if (enabled) progress = 1f },
                                onLongPress = { if (enabled) onLongClick() },
                                onTap = {
                                    progress = 0f
                                    if (cancellable) onClick()
                                }
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = title)
                }
            }
        } else {
            // An empty box with the same size limits holds the button's space while no button is
            // shown.
            Box(
                modifier = modifier
                    .heightIn(min = ui.theme.AppDimens.iconSize, max = ui.theme.AppDimens.iconSize)
                    .widthIn(min = ui.theme.AppDimens.iconSize * MinButtonWidthMultiplier + 12.dp)
            )
        }
    }
}

// Consumes every pointer event until no pointer is pressed any more.
private suspend fun AwaitPointerEventScope.consumePressedEvents() {
    while (true) {
        val event = awaitPointerEvent()
        event.changes.forEach { it.consume() }
        // The loop ends only when none of the changes in the event is still pressed, so every
        // finger must be lifted.
        val allReleased = event.changes.none { it.pressed }
        if (allReleased) break
    }
}

/**
 * The long press fires after longPressTimeout multiplied by density, by default 2 seconds; a
 * density of 1.5 gives 3 seconds.
 */
suspend fun PointerInputScope.detectEmergencyGestures(
    longPressTimeout: Duration = 2.seconds,
    density: Float = 1.0f,
    onPress: ((Offset) -> Unit)? = null,
    onLongPress: ((Offset) -> Unit)? = null,
    onTap: ((Offset) -> Unit)? = null
) {
    // The coroutine scope lets the press timer run in parallel with waiting for the pointer to
    // lift, and it lasts as long as the detector.
    coroutineScope {
        val scope = this
        // The handler is reset at each down and then either released on a tap or cancelled on a
        // cancelled gesture, with neither after a long press.
        val handler = PressGestureHandler(this@detectEmergencyGestures)

        var pressJob: Job? = null
        var longPressTriggered = false
        // A release within these 8 ms cancels the job before onPress runs, so a very quick tap
        // never shows the fill.
        val pressJobDelayMillis = 8L

        awaitEachGesture {
            val down = awaitFirstDown()
            // Consuming the down keeps other pointer handlers, such as the button's own click,
            // from also acting on it.
            down.consume()
            longPressTriggered = false
            handler.reset()
            pressJob = scope.launch {
                delay(pressJobDelayMillis)
                onPress?.invoke(down.position)
                // Starts only after the 8 ms press delay, so the long press fires about 2.008
                // seconds after the down with the defaults.
                delay(longPressTimeout * density.toDouble())
                longPressTriggered = true
                onLongPress?.invoke(down.position)
            }
            // Returns null when the gesture is cancelled, for example when the pointer leaves the
            // bounds or another handler consumes the change.
            val up = waitForUpOrCancellation()
            // Stops any pending onPress or onLongPress; callbacks that already ran are not undone.
            pressJob?.cancel()
            // After a long press, the release is consumed without a tap. If the gesture was
            // cancelled instead, the remaining events are drained until every pointer is lifted.
            if (longPressTriggered) {
                if (up != null) up.consume() else consumePressedEvents()
            } else if (up != null) {
                up.consume()
                handler.release()
                onTap?.invoke(up.position)
            } else {
                handler.cancel()
            }
        }
    }
}
