/*
 * Draws the top header of the sonar screen in Jetpack Compose. It reduces the incoming DeviceState
 * to the sonar it carries, then lays out depth, battery, temperature, clock, scan diameter, speed
 * and distance readouts in a portrait or landscape row, and overlays a status layer with two
 * action buttons. The row and the status layer are siblings in one Box, so whatever StatusView
 * emits later is drawn on top; this is how a dimmed message can cover the buttons or sit beneath
 * them. Readout values arrive preformatted in HeaderState. The only numbers worked out here are
 * the battery arc, the phone battery bar width and their shared colour thresholds. Taps on either
 * row and on the status text all go to the same onHeaderClicked callback.
 */
package app.math2

import android.graphics.Typeface
import android.widget.TextClock
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.components.ComponentFloatingActionButton
import app.device.isTemperatureDevice
import app.device5.DeviceState
import app.device5.GadgetProcessState
import app.display2.ScanMode
import app.fishing.model.ComponentFloatingActionButtonState
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewState
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.medium
import ui.theme.subtitle1Style

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SonarHeaderView(
    modifier: Modifier = Modifier,
    state: HeaderState,
    isReconnecting: Boolean,
    device: DeviceState,
    scanMode: ScanMode,
    actionFabState: ComponentFloatingActionButtonState,
    isPortrait: Boolean,
    showClock: Boolean,
    onHeaderClicked: () -> Unit,
    actionFabClicked: () -> Unit,
    onQuickSettingsFabClicked: () -> Unit,
) {
    // testTagsAsResourceId on the root exposes the test tags of descendants, such as
    // QuickSettingsButton, as view resource ids for UI automation.
    Box(
        modifier = modifier
            .background(AppColors.colorSlate)
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.TopStart,
    ) {
        // Keyed on device, so the derived sonar is recomputed whenever a new DeviceState arrives.
        // A range extender or WelmeNo state contributes its nested sonar, and any other state
        // yields null. Downstream, null hides the battery, temperature and heartbeat, and it skips
        // the device-specific status messages.
        val deviceState = remember(device) {
            mutableStateOf(
                when (device) {
                    is DeviceState.SonarState -> device
                    is DeviceState.RangeExtenderState -> device.sonar
                    is DeviceState.WelmeNoState -> device.sonar
                    else -> null
                },
            )
        }
        // This is non-null only when the device itself is a range extender. The rows use it only
        // as a flag, to pick the range extender heartbeat animation instead of the plain sonar
        // one.
        val scanState = remember(device) { mutableStateOf(device as? DeviceState.RangeExtenderState) }

        if (isPortrait) {
            PortraitRow(
                headerState = state,
                scanMode = scanMode,
                scan = scanState.value,
                device = deviceState.value,
                onHeaderClicked = onHeaderClicked,
            )
        } else {
            LandscapeRow(
                headerState = state,
                scanMode = scanMode,
                scan = scanState.value,
                device = deviceState.value,
                showClock = showClock,
                onHeaderClicked = onHeaderClicked,
            )
        }

        // Emitted after the row, so its overlay and buttons are drawn above the readouts. In
        // portrait the buttons sit at the top end with 16dp top padding; in landscape they are
        // centred vertically at the end.
        StatusView(
            modifier = if (isPortrait) Modifier.align(Alignment.TopEnd).padding(top = 16.dp) else Modifier.align(Alignment.CenterEnd),
            device = deviceState.value,
            isPortrait = isPortrait,
            isReconnecting = isReconnecting,
            state = actionFabState,
            onHeaderClicked = onHeaderClicked,
            onFabClicked = actionFabClicked,
            onQuickSettingsClicked = onQuickSettingsFabClicked,
        )
    }
}

/**
 * Works out to 132dp.
 */
private val compactWidth = 156.dp - 24.dp
private val compactHeight = 72.dp

@Composable
private fun StatusView(
    modifier: Modifier,
    device: DeviceState.SonarState?,
    isPortrait: Boolean,
    isReconnecting: Boolean,
    state: ComponentFloatingActionButtonState,
    onHeaderClicked: () -> Unit,
    onFabClicked: () -> Unit,
    onQuickSettingsClicked: () -> Unit,
) {
    // Branches are checked in order. Charging therefore wins over sleeping, out of water and the
    // depth-range message, and any of those wins over reconnecting. With a null device the first
    // four comparisons are all false, so only isReconnecting can produce a message.
    when {
        device?.process == GadgetProcessState.CHARGING -> {
            // The charging string takes the sonar battery level as its format argument.
            val text = stringResource(id = R.string.device_state_charging, device.batteryLevel)
            FilledView(modifier, isPortrait, text, state, onFabClicked, onQuickSettingsClicked, onHeaderClicked)
        }
        device?.process == GadgetProcessState.SLEEPING -> {
            val text = stringResource(id = R.string.main_header_state_sleep)
            NormalView(modifier, isPortrait, text, true, state, onFabClicked, onQuickSettingsClicked, onHeaderClicked)
        }
        device?.process == GadgetProcessState.OUT_OF_WATER -> {
            val text = stringResource(id = R.string.main_header_state_out_of_water)
            NormalView(modifier, isPortrait, text, true, state, onFabClicked, onQuickSettingsClicked, onHeaderClicked)
        }
        device?.tooShallowOrToDeepToScan == true -> {
            val text = stringResource(id = R.string.main_header_state_too_shallow_too_deep)
            NormalView(modifier, isPortrait, text, true, state, onFabClicked, onQuickSettingsClicked, onHeaderClicked)
        }
        isReconnecting -> {
            val text = stringResource(id = R.string.device_state_reconnecting)
            FilledView(modifier, isPortrait, text, state, onFabClicked, onQuickSettingsClicked, onHeaderClicked)
        }
        else -> {
            // With no status the message is empty and not visible. AnimatedVisibility fades the
            // previous overlay out over 500ms while the buttons are enabled again.
            NormalView(modifier, isPortrait, "", false, state, onFabClicked, onQuickSettingsClicked, onHeaderClicked)
        }
    }
}

/**
 * Emits the disabled buttons first and the always-visible message second, both directly into the
 * caller's Box, so the translucent message layer is drawn over the buttons. withTopInset, which
 * callers pass as isPortrait, pushes the text down by 12 + 56 = 68dp.
 */
@Composable
private fun FilledView(
    modifier: Modifier,
    withTopInset: Boolean,
    text: String,
    state: ComponentFloatingActionButtonState,
    onFabClicked: () -> Unit,
    onQuickSettingsClicked: () -> Unit,
    onHeaderClicked: () -> Unit,
) {
    ButtonsRow(modifier, state, false, onFabClicked, onQuickSettingsClicked)
    AnimatedStatusText(text, withTopInset, true, onHeaderClicked)
}

/**
 * Uses the reverse order of FilledView. The message, shown only when visible is true, is emitted
 * first and the enabled buttons after it, so the buttons stay above any dimmed layer and remain
 * tappable.
 */
@Composable
private fun NormalView(
    modifier: Modifier,
    withTopInset: Boolean,
    text: String,
    visible: Boolean,
    state: ComponentFloatingActionButtonState,
    onFabClicked: () -> Unit,
    onQuickSettingsClicked: () -> Unit,
    onHeaderClicked: () -> Unit,
) {
    AnimatedStatusText(text, withTopInset, visible, onHeaderClicked)
    ButtonsRow(modifier, state, true, onFabClicked, onQuickSettingsClicked)
}

/**
 * Places the caller's action button and a fixed quick settings button side by side. isEnabled
 * overrides the enabled flag of both, whatever actionFabState carried. The modifier carries the
 * Box alignment chosen in SonarHeaderView and is applied to this Row only.
 */
@Composable
private fun ButtonsRow(
    modifier: Modifier,
    state: ComponentFloatingActionButtonState,
    isEnabled: Boolean,
    onFabClicked: () -> Unit,
    onQuickSettingsClicked: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The copy keeps the caller's colours and icon and replaces only the enabled flag.
        ComponentFloatingActionButton(state = state.copy(isEnabled = isEnabled), onClick = onFabClicked)
        Spacers.SpacerHorizontal(12.dp)
        ComponentFloatingActionButton(
            modifier = Modifier.semantics { testTag = "QuickSettingsButton" },
            state = ComponentFloatingActionButtonState(
                backgroundColor = AppColors.colorCharcoal,
                iconColor = AppColors.colorWhite,
                iconResId = R.drawable.ic_glyphs_general_preferences_24dp,
                isEnabled = isEnabled,
            ),
            onClick = onQuickSettingsClicked
        )
        // The trailing 16dp keeps the quick settings button away from the header's end edge.
        Spacers.SpacerHorizontal(16.dp)
    }
}

/**
 * A full-size translucent slate layer with the message centred. Modifier order matters here:
 * fillMaxSize and background cover the whole header, and wrapContentHeight then shrinks the rest
 * of the chain to the text's height, centred vertically. As a result the top padding and the click
 * target apply only to that text band.
 */
@Composable
private fun AnimatedStatusText(
    text: String,
    withTopInset: Boolean,
    visible: Boolean,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null below, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(500)),
        exit = fadeOut(tween(500))
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.colorSlate.copy(alpha = 0.9f))
                .wrapContentHeight()
                .padding(top = if (withTopInset) 12.dp + 56.dp else 0.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ),
            color = AppColors.colorWhite,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5,
        )
    }
}

/**
 * Three bottom-aligned columns weighted 0.3, 0.3 and 0.4 hold, in order, the sonar temperature and
 * battery, the scan diameter with speed or distance, and the depth. The whole row is a tap target
 * for onHeaderClicked, with no ripple.
 */
@Composable
private fun PortraitRow(
    headerState: HeaderState,
    scanMode: ScanMode,
    scan: DeviceState.RangeExtenderState?,
    device: DeviceState.SonarState?,
    onHeaderClicked: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 14.dp, bottom = 10.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onHeaderClicked,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(
            modifier = Modifier.weight(0.3f).fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // Without a sonar the left column stays empty.
            if (device != null) {
                val batteryLevel = device.batteryLevel
                val hasTemperature = device.model.isTemperatureDevice()
                if (hasTemperature) {
                    val temperatureState = headerState.temperatureState
                    // The bottom padding depends on what follows. If the battery level is the
                    // Int.MIN_VALUE sentinel, SonarBatteryItem draws nothing and the temperature
                    // takes the 12dp bottom spacing itself. Otherwise the temperature gets 3dp and
                    // the battery below it gets none. Without temperature, the battery gets the
                    // 12dp.
                    HeaderItem(
                        modifier = if (batteryLevel == Int.MIN_VALUE) Modifier.padding(bottom = 12.dp) else Modifier.padding(bottom = 3.dp),
                        iconResId = R.drawable.ic_glyphs_status_water_temperature_24dp,
                        title = temperatureState.value,
                        subtitle = temperatureState.unitsSymbol,
                    )
                }
                SonarBatteryItem(
                    modifier = if (hasTemperature) Modifier else Modifier.padding(bottom = 12.dp),
                    batteryLevel = batteryLevel,
                    process = device.process,
                )
            }
        }
        Box(Modifier.weight(0.3f).fillMaxHeight(), contentAlignment = Alignment.BottomCenter) {
            // This compares a nullable process, so with no sonar (null) the column is still shown.
            // It is hidden only for a sonar whose process is UNKNOWN.
            if (device?.process != GadgetProcessState.UNKNOWN) {
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    val scanDiameterState = headerState.scanDiameterState
                    val speedState = headerState.speedState
                    val distanceToSonarState = headerState.distanceToSonarState
                    // 3dp when a second line follows (speed in boat mode, or a visible distance),
                    // otherwise 12dp.
                    HeaderItem(
                        modifier = when {
                            scanMode == ScanMode.Boat -> Modifier.padding(bottom = 3.dp)
                            distanceToSonarState.visible -> Modifier.padding(bottom = 3.dp)
                            else -> Modifier.padding(bottom = 12.dp)
                        },
                        iconResId = R.drawable.ic_glyphs_status_bottom_diameter_24dp,
                        title = scanDiameterState.value,
                        subtitle = scanDiameterState.unitsSymbol,
                    )
                    // In portrait, boat mode shows speed and never the distance line, even when
                    // the distance state is visible.
                    if (scanMode == ScanMode.Boat) {
                        HeaderItem(
                            iconResId = R.drawable.ic_glyphs_status_speed_24dp,
                            title = speedState.value,
                            subtitle = speedState.unitsSymbol,
                        )
                    } else if (distanceToSonarState.visible) {
                        DistanceToSonarHeaderItem(distanceToSonarState)
                    }
                }
            }
        }
        Column(
            modifier = Modifier.weight(0.4f).fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End,
        ) {
            // Offset 10dp down, which shifts the large depth text toward the bottom edge without
            // changing its measured layout.
            DepthItem(
                modifier = Modifier.offset(y = 10.dp),
                title = headerState.depthState.value,
                value = headerState.depthState.unitsSymbol,
                sonarState = device,
                isRangeExtenderAvailable = scan != null,
                isSybeDexTriggered = headerState.sybeDexTriggered,
            )
        }
    }
}

/**
 * Shows the large depth value with its unit on a shared baseline. It adds a small heartbeat
 * animation at the top end when a sonar with a known process is present.
 */
@Composable
private fun DepthItem(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    sonarState: DeviceState.SonarState?,
    isRangeExtenderAvailable: Boolean,
    isSybeDexTriggered: Boolean,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The infinite transition exists only inside this branch. When sybeDexTriggered turns
        // false it leaves composition, and a later trigger starts the pulse again from white.
        // While active, the colour runs from white to red in 1000ms and back, a 2 second cycle.
        val textColor = if (isSybeDexTriggered) {
            val infiniteTransition = rememberInfiniteTransition("DepthItemInfiniteTransition")
            infiniteTransition.animateColor(
                initialValue = AppColors.colorWhite,
                targetValue = AppColors.colorRed,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000),
                    repeatMode = RepeatMode.Reverse,
                ),
                label = "DepthItemColorAnimation",
            ).value
        } else {
            AppColors.colorWhite
        }
        // The heartbeat below is emitted later in the same Box, so it is drawn over this row's top
        // end corner.
        Row(
            modifier = Modifier.padding(end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                modifier = Modifier.alignByBaseline(),
                color = textColor,
                style = MaterialTheme.typography.h2,
            )
            Spacers.SpacerHorizontal(4.dp)
            Text(
                text = value,
                modifier = Modifier.alignByBaseline(),
                color = textColor,
                style = medium(MaterialTheme.typography.subtitle1),
            )
        }
        if (sonarState != null && sonarState.process != GadgetProcessState.UNKNOWN) {
            // A present range extender switches only the heartbeat artwork. The sonar state passed
            // in is still the range extender's nested sonar.
            val heartbeatSpec = if (isRangeExtenderAvailable) {
                LottieCompositionSpec.RawRes(R.raw.range_extender_heartbeat)
            } else {
                LottieCompositionSpec.RawRes(R.raw.sonar_heartbeat)
            }
            // The composition is parsed from the raw resource and remembered per spec. Its value
            // is null until loading finishes.
            val compositionState = rememberLottieComposition(spec = heartbeatSpec)
            // Int.MAX_VALUE iterations keeps the heartbeat looping at 0.7x speed for as long as it
            // stays composed.
            LottieAnimation(
                composition = compositionState.value,
                modifier = Modifier.size(24.dp).align(Alignment.TopEnd),
                alignment = Alignment.TopEnd,
                speed = 0.7f,
                iterations = Int.MAX_VALUE,
            )
        }
    }
}

/**
 * A single vertically centred row with 80dp start and 140dp end padding. Five equal weight-1
 * spacers split the leftover width evenly around four groups: clock and temperature, phone and
 * sonar battery, scan diameter with speed and distance, and depth.
 */
@Composable
private fun LandscapeRow(
    headerState: HeaderState,
    scanMode: ScanMode,
    scan: DeviceState.RangeExtenderState?,
    device: DeviceState.SonarState?,
    showClock: Boolean,
    onHeaderClicked: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 80.dp, end = 140.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onHeaderClicked,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clock and phone battery appear only in landscape; portrait shows neither.
            ClockItem(headerState.clockState, showClock)
            // With no sonar the call chain yields null rather than true, so the temperature line
            // is omitted.
            if (device?.model?.isTemperatureDevice() == true) {
                val temperatureState = headerState.temperatureState
                HeaderItem(
                    iconResId = R.drawable.ic_glyphs_status_water_temperature_24dp,
                    title = temperatureState.value,
                    subtitle = temperatureState.unitsSymbol,
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PhoneBatteryItem(headerState.phoneBatteryState)
            if (device != null) {
                SonarBatteryItem(
                    batteryLevel = device.batteryLevel,
                    process = device.process,
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // As in portrait, this column is hidden only for a sonar with an UNKNOWN process; a null
        // device still shows it.
        if (device?.process != GadgetProcessState.UNKNOWN) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val scanDiameterState = headerState.scanDiameterState
                val speedState = headerState.speedState
                val distanceToSonarState = headerState.distanceToSonarState
                HeaderItem(
                    iconResId = R.drawable.ic_glyphs_status_bottom_diameter_24dp,
                    title = scanDiameterState.value,
                    subtitle = scanDiameterState.unitsSymbol,
                )
                // Unlike portrait, speed and distance are independent checks here, so boat mode
                // can show both lines.
                if (scanMode == ScanMode.Boat) {
                    HeaderItem(
                        iconResId = R.drawable.ic_glyphs_status_speed_24dp,
                        title = speedState.value,
                        subtitle = speedState.unitsSymbol,
                    )
                }
                if (distanceToSonarState.visible) {
                    DistanceToSonarHeaderItem(distanceToSonarState)
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // Unlike portrait, the depth gets no vertical offset here.
        DepthItem(
            title = headerState.depthState.value,
            value = headerState.depthState.unitsSymbol,
            sonarState = device,
            isRangeExtenderAvailable = scan != null,
            isSybeDexTriggered = headerState.sybeDexTriggered,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Shows clockState.timeText when showText is on and the text is present. Otherwise it falls back
 * to a platform TextClock that ticks by itself, so the header does not need to recompose to keep
 * time.
 */
@Composable
private fun ClockItem(clockState: ClockViewState, showText: Boolean) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_glyphs_status_clock_24dp),
            contentDescription = "Clock Image",
            modifier = Modifier.size(24.dp, 20.dp),
        )
        Spacers.SpacerHorizontal(8.dp)

        val timeText = clockState.timeText
        if (showText && timeText != null) {
            Text(
                text = timeText,
                color = MaterialTheme.colors.onPrimary,
                style = medium(subtitle1Style)
            )
        } else {
            val context = LocalContext.current
            // The factory below runs only when the view is first created, so only the typeface
            // loaded on that first composition reaches the TextClock.
            val typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Medium.ttf")
            // update re-applies timeFormat on recomposition. It writes the same pattern into both
            // the 12-hour and 24-hour formats, so the phone's 24-hour setting does not change what
            // is shown.
            AndroidView(
                factory = { context ->
                    TextClock(context).apply {
                        this.typeface = typeface
                        // TextView.setTextSize with a bare float interprets the value in sp.
                        textSize = 18f
                    }
                },
                update = { textClock ->
                    textClock.format12Hour = clockState.timeFormat
                    textClock.format24Hour = clockState.timeFormat
                }
            )
        }
    }
}

/**
 * Shows the phone battery as an outline icon filled by a coloured bar proportional to the level,
 * with an optional charging bolt on top, followed by the level text and a separate percent sign.
 */
@Composable
private fun PhoneBatteryItem(state: BatteryViewState) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(24.dp, 21.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_glyphs_status_device_battery_24dp),
                contentDescription = "Phone battery icon",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 1.dp),
            )
            val batteryLevel = state.batteryLevel
            // Width is 14dp × level / 100, so 50 gives 7dp and 100 the full 14dp. The colour comes
            // from arcColor, so a level of 15 is red and 25 is orange.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 4.dp, top = 1.dp)
                    .size(
                        width = 14.dp * batteryLevel / 100,
                        height = 6.dp,
                    )
                    .clip(RoundedCornerShape(0.dp))
                    .background(arcColor(batteryLevel)),
            )
            // Emitted after the bar, so the charging image is drawn over it.
            if (state.isCharging) {
                Image(
                    painter = painterResource(id = R.drawable.ic_glyphs_device_battery_charging_24dp),
                    contentDescription = "Phone charging icon",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 3.dp, bottom = 3.dp),
                )
            }
        }
        Spacers.SpacerHorizontal(8.dp)
        // The level text and the percent sign are separate Texts in different styles, aligned on a
        // common baseline.
        Text(
            text = state.getBatteryText(),
            modifier = Modifier.alignByBaseline(),
            style = medium(subtitle1Style),
            color = MaterialTheme.colors.onPrimary,
        )
        Spacers.SpacerHorizontal(4.dp)
        Text(
            text = stringResource(id = R.string.percent),
            modifier = Modifier.alignByBaseline(),
            style = medium(MaterialTheme.typography.subtitle2),
            color = MaterialTheme.colors.onPrimary,
        )
    }
}

/**
 * A generic readout line: a 24×20dp icon, an 8dp gap, the value in medium subtitle1 and the unit
 * in medium subtitle2. Both texts align on their baseline, so the two styles sit on one line.
 */
@Composable
private fun HeaderItem(
    modifier: Modifier = Modifier,
    iconResId: Int,
    title: String,
    subtitle: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = "Header Item Image",
            modifier = Modifier.size(24.dp, 20.dp),
        )
        Spacers.SpacerHorizontal(8.dp)
        Text(
            text = title,
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colors.onPrimary,
            style = medium(subtitle1Style),
        )
        Spacers.SpacerHorizontal(4.dp)
        Text(
            text = subtitle,
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colors.onPrimary,
            style = medium(MaterialTheme.typography.subtitle2),
        )
    }
}

/**
 * Shows the sonar battery with a circular fill arc inside the icon. Int.MIN_VALUE is treated as no
 * reading, and the whole item, including the percent text, is skipped.
 */
@Composable
private fun SonarBatteryItem(
    modifier: Modifier = Modifier,
    batteryLevel: Int,
    process: GadgetProcessState,
) {
    if (batteryLevel == Int.MIN_VALUE) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(24.dp, 20.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_glyphs_status_sonar_battery_24dp),
                contentDescription = "Sonar battery icon",
                modifier = Modifier.fillMaxSize(),
            )
            // An 11dp drawing area, inset 5dp from the top start of the 24×20dp icon box.
            Canvas(
                modifier = Modifier
                    .padding(start = 5.dp, top = 5.dp)
                    .size(11.dp),
            ) {
                // Arc centred at 180 degrees, widening as the battery level rises
                val sweepAngle = 175 + batteryLevel * 1.9
                // With s the value above, the arc runs from 360 − s to s, symmetric about 180
                // degrees, which is the left side in Compose's angles measured clockwise from
                // three o'clock. Level 50 gives s = 270, start 90 and sweep 180, the left half.
                // Level 100 gives s = 365, start −5 and sweep 370, a full ring. Level 0 gives s =
                // 175, start 185 and sweep −10.
                drawArc(
                    color = arcColor(batteryLevel),
                    startAngle = (360 - sweepAngle).toFloat(),
                    sweepAngle = ((2 * sweepAngle) - 360).toFloat(),
                    useCenter = false,
                )
            }
            // Emitted after the arc, so the charging image is drawn over it.
            if (process == GadgetProcessState.CHARGING) {
                Image(
                    painter = painterResource(id = R.drawable.ic_glyphs_device_battery_charging_24dp),
                    contentDescription = "Sonar charging icon",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 3.dp, end = 2.dp, bottom = 3.dp)
                )
            }
        }
        Spacers.SpacerHorizontal(8.dp)
        // The raw integer, unformatted; the Int.MIN_VALUE case returns before reaching this line.
        Text(
            text = "$batteryLevel",
            modifier = Modifier.alignByBaseline(),
            style = medium(subtitle1Style),
            color = MaterialTheme.colors.onPrimary,
        )
        Spacers.SpacerHorizontal(4.dp)
        Text(
            text = stringResource(id = R.string.percent),
            modifier = Modifier.alignByBaseline(),
            style = medium(MaterialTheme.typography.subtitle2),
            color = MaterialTheme.colors.onPrimary,
        )
    }
}

/**
 * A distance readout whose parts are each switched by the view state: the GPS search animation,
 * the GPS status icon, the value and the sub value. The leading icon and the 4dp gap are always
 * drawn.
 */
@Composable
private fun DistanceToSonarHeaderItem(distanceToSonarState: DistanceToSonarViewState) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_glyphs_status_distance_24dp),
            contentDescription = "Distance to sonar icon",
            modifier = Modifier.size(24.dp, 20.dp),
        )
        Spacers.SpacerHorizontal(8.dp)

        if (distanceToSonarState.showGpsSearchingAnimation) {
            val compositionState = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.searching_for_gps))
            LottieAnimation(
                composition = compositionState.value,
                modifier = Modifier.size(24.dp, 20.dp),
                alignment = Alignment.TopEnd,
                speed = 0.7f,
                iterations = Int.MAX_VALUE,
            )
        }
        // A resource id of 0 is treated as no status icon, so painterResource is never called with
        // it.
        if (distanceToSonarState.gpsSignalStatusRes != 0) {
            Image(
                painter = painterResource(id = distanceToSonarState.gpsSignalStatusRes),
                contentDescription = "Gps status icon",
                modifier = Modifier.size(24.dp, 20.dp),
            )
        }
        if (distanceToSonarState.showValue) {
            Text(
                text = distanceToSonarState.distanceValue,
                modifier = Modifier.alignByBaseline(),
                color = MaterialTheme.colors.onPrimary,
                style = medium(subtitle1Style),
            )
        }
        Spacers.SpacerHorizontal(4.dp)
        if (distanceToSonarState.showSubValue) {
            Text(
                text = distanceToSonarState.distanceSubValue,
                modifier = Modifier.alignByBaseline(),
                color = MaterialTheme.colors.onPrimary,
                style = medium(MaterialTheme.typography.subtitle2),
            )
        }
    }
}

/**
 * Boundaries are half-open: 20 is orange, 30 is yellow pale and 50 is silver. Negative values,
 * including Int.MIN_VALUE, and anything 50 or above fall to silver.
 */
private fun arcColor(value: Int): Color {
    // Shared by the sonar arc and the phone battery bar, so both indicators change colour at the
    // same levels.
    return when (value) {
        in 0 until 20 -> AppColors.colorRed
        in 20 until 30 -> AppColors.colorOrange
        in 30 until 50 -> AppColors.colorYellowPale
        else -> AppColors.colorSilver
    }
}
