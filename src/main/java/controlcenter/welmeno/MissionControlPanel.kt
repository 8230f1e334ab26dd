/*
 * Draws a rounded, translucent mission control bar that switches between two layouts driven by one
 * shared RouteUiState. The not-started layout puts two start buttons around a satellite signal
 * indicator. The active layout shows a mission button, a status column and an action button. The
 * panel also writes routeState.enabled: a mission click sets it, which disables that button until
 * a three-second timer or a change in canStart clears it.
 */
package controlcenter.welmeno

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.AutoSizeTextString
import app.components.DebounceButton
import battery.ui.AnimatedSatellite
import battery.ui.StaticSatellite
import battery.ui.controlButtonColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.IconIds
import resources.StringIds
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.body2Style
import ui.theme.captionSmallStyle
import ui.theme.captionStyle
import ui.theme.medium
import ui.theme.subtitle2Style

/**
 * Keeps a box of at least the given width whether or not the button is drawn, so the row does not
 * shift when visible turns false. The default width is Dimens.mediumWidth plus two
 * Dimens.smallPadding, in dp. The button has the minimum touch size, zero elevation in every
 * state, and 12 dp padding around a 24 dp icon.
 */
@Composable
private fun ActiveMissionButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int,
    containerColor: Color,
    contentColor: Color,
    visible: Boolean,
    enabled: Boolean,
    width: Dp = (Dimens.mediumWidth+Dimens.smallPadding*2).dp,
    onClick: () -> Unit)
{
    Box(
        modifier = modifier
            .padding(vertical = 12.dp)
            .widthIn(min = width),
        contentAlignment = Alignment.Center) {

        // When hidden, nothing can be clicked, but the box above still keeps its padding and
        // minimum width.
        if (visible) {
            DebounceButton(
                onClick = onClick,
                modifier = Modifier.size(Dimens.minTouchSize.dp),
                enabled = enabled,
                colors = controlButtonColors(contentColor, containerColor),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, hoveredElevation = 0.dp, focusedElevation = 0.dp),
                shape = MaterialTheme.shapes.small,
                contentPadding = PaddingValues(12.dp),
                indication = rememberRipple(
                    color = AppColors.colorSilver))
            {
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = "Active Mission Icon",
                    modifier = Modifier.size(24.dp))
            }
        }
    }
}

/**
 * The left button is hidden while returning home and disabled whenever routeState.enabled is true.
 * The right button is always shown and enabled.
 */
@Composable
private fun RowScope.ActiveMissionControls(
    routeState: RouteUiState,
    width: Dp = (Dimens.mediumWidth+Dimens.smallPadding*2).dp,
    onMissionClick: () -> Unit,
    onGoClick: () -> Unit,
    onReturnClick: () -> Unit)
{
    val iconResId by rememberUpdatedState(
        if (routeState.canStart)
            IconIds.missionReady
        else
            IconIds.missionNotReady
    )
    // Returning home takes precedence over the route kind, and any kind other than the three
    // listed falls back to the generic mission label.
    val titleText =
        if (routeState.returningHome)
            stringResource(StringIds.returningHome)
        else when (routeState.routeKind) {
            MissionType.GoToLocation ->
                stringResource(StringIds.goToLocation)
            MissionType.AreaScan ->
                stringResource(StringIds.areaScan)
            MissionType.Route ->
                stringResource(StringIds.route)
            else ->
                stringResource(StringIds.mission)
        }
    // The title is refreshed only when routeKind or returningHome changes. Otherwise the text
    // first resolved for those keys is kept.
    val title by remember(routeState.routeKind, routeState.returningHome) {
        mutableStateOf(titleText)
    }
    // The cases are checked in order: if the mission cannot start, the not-ready text is shown;
    // otherwise any signal other than Strong gives the no-strong-signal text; otherwise the
    // elapsed time is formatted. For example, canStart true with a Weak signal shows the
    // no-strong-signal text, not the time.
    val subtitleText =
        if (!routeState.canStart)
            stringResource(StringIds.notReady)
        else if (routeState.deviceState != WarningState.Strong)
            stringResource(StringIds.noStrongSignal)
        else
            stringResource(StringIds.elapsedTime, routeState.elapsedTime)
    // All three inputs are keys, so a new elapsedTime re-formats the text, while other
    // recompositions reuse the stored string.
    val subtitle by remember(
        routeState.canStart,
        routeState.deviceState,
        routeState.elapsedTime
    ) {
        mutableStateOf(subtitleText)
    }
    val colorProgressIndicator by rememberUpdatedState(
        if (routeState.canStart)
            AppColors.colorGreenDeep
        else
            AppColors.colorSilver
    )

    //Left button
    ActiveMissionButton(
        modifier = Modifier.padding(4.dp),
        iconResId = iconResId,
        containerColor = AppColors.colorBlack, contentColor = AppColors.colorWhite,
        visible = !routeState.returningHome,
        enabled = !routeState.enabled,
        width = width,
        onClick = onMissionClick,)

    //Center: title, subtitle and progress
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AutoSizeTextString(null, title, AppColors.colorSlate,
            style = subtitle2Style.medium())
        Text(text = subtitle, color = AppColors.colorSlate, textAlign = TextAlign.Center,
            style = captionSmallStyle)

        // The bar is skipped when speed is NaN or while returning home. Otherwise speed is passed
        // directly as the progress fraction, drawn green when the mission can start and silver
        // when it cannot.
        if (!routeState.speed.isNaN() && !routeState.returningHome) {
            Spacers.spacerVertical(8.dp)
            LinearProgressIndicator(
                progress = routeState.speed,
                modifier = Modifier.clip(shape = CircleShape),
                color = colorProgressIndicator,
                backgroundColor = AppColors.colorOverlayDark
            )
        }
    }

    //Right button: return home while returning, otherwise go
    val onClick = {
        if (routeState.returningHome)
            onReturnClick()
        else
            onGoClick()
    }

    // The onClick above reads returningHome when the button is pressed, choosing onReturnClick
    // while returning home and onGoClick otherwise.
    ActiveMissionButton(
        modifier = Modifier.padding(4.dp),
        iconResId = IconIds.missionAction,
        containerColor = AppColors.colorWhite, contentColor = AppColors.colorOrange,
        visible = true,
        enabled = true,
        width = width,
        onClick = onClick)
}

/**
 * Two fixed-width start buttons sit at the ends of the row, and a satellite status column is
 * centred between them. Both buttons are enabled only when deviceState is Strong.
 */
@Composable
private fun RowScope.NotStartedMissionControls(
    routeState: RouteUiState,
    width: Dp,
    onStartClick: () -> Unit,
    onRouteClick: () -> Unit)
{
    val canStart by rememberUpdatedState(routeState.deviceState == WarningState.Strong)
    //start scan by Boat button
    StartMissionButton(
        Modifier
            .padding(start = 4.dp)
            .padding(vertical = 4.dp)
            .width(width),
        stringResource(StringIds.areaScan),
        IconIds.areaScan,
        canStart,
        onStartClick)

    // This spacer and the one after the indicator each have weight 1, so they split the free width
    // equally and centre the satellite column.
    Spacer(Modifier.weight(1f))

    //Satellite indicator
    Column(
        modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // None gives a static orange no-signal icon, Weak an animated pale-yellow satellite, and
        // Strong a static green strong-signal icon. Any other state draws no icon, leaving only
        // the label.
        when (routeState.deviceState) {
            WarningState.None -> {
                StaticSatellite(
                    IconIds.satelliteNoSignal, AppColors.colorOrange, Modifier.size(28.dp))
            }
            WarningState.Weak -> {
                AnimatedSatellite(
                    AppColors.colorYellowPale, Modifier.size(28.dp))
            }
            WarningState.Strong -> {
                StaticSatellite(
                    IconIds.satelliteStrongSignal, AppColors.colorGreenDeep, Modifier.size(28.dp))
            }
            else -> {}
        }
        Text(stringResource(StringIds.satellites), color = AppColors.colorSilver,
            textAlign = TextAlign.Center, style = captionStyle)
    }

    Spacer(Modifier.weight(1f))

    //start route by Boat Button
    StartMissionButton(
        modifier = Modifier
            .padding(end = 4.dp)
            .padding(vertical = 4.dp)
            .width(width),
        text = stringResource(StringIds.route),
        iconResId = IconIds.route,
        enabled = canStart,
        onClick = onRouteClick)
}

/**
 * Places a 36 dp icon and a label in a button created with vertical orientation. When disabled,
 * both the icon tint and the text are set to black at 33 percent alpha.
 */
@Composable
private fun StartMissionButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconResId: Int,
    enabled: Boolean,
    onClick: () -> Unit)
{
    val contentColor by rememberUpdatedState(if (enabled)
        AppColors.colorBlack else AppColors.colorBlack.copy(alpha = 0.33f))

    DebounceButton(
        onClick = onClick, modifier = modifier,
        enabled = enabled, colors =
        controlButtonColors(AppColors.colorWhite, AppColors.colorBlack),
        elevation = ButtonDefaults.elevation(0.dp, 1.dp, hoveredElevation = 0.dp, focusedElevation = 0.dp),
        shape = MaterialTheme.shapes.small,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
        indication = rememberRipple(color = AppColors.colorSilver),
        content = {
            Icon(painter = painterResource(id = iconResId),
                contentDescription = "Start Mission Icon",
                modifier = Modifier.size(36.dp),
                tint = contentColor)

            Text(text = text, color = contentColor,
                style = body2Style)
        },
        orientation = Orientation.Vertical)
}

/**
 * With no routeState passed, a fresh RouteUiState is remembered at this call site. panelWidth, by
 * default three Dimens.mediumWidth plus two Dimens.smallPadding, fixes the bar width. controlWidth
 * becomes the width of each side button in both layouts.
 */
@Composable
fun MissionControlPanel(
    modifier: Modifier = Modifier,
    routeState: RouteUiState = remember { RouteUiState() },
    panelWidth: Dp = (Dimens.mediumWidth*3+Dimens.smallPadding*2).dp,
    controlWidth: Dp = Dimens.mediumWidth.dp,
    onGoToLocation: () -> Unit = {},
    onRouteClick: () -> Unit = {},
    onMissionClick: () -> Unit = {},
    onStartClick: () -> Unit = {},
    onReturnClick: () -> Unit = {})
{
    // This scope belongs to this composition and runs the three-second reset after a mission
    // click.
    val scope = rememberCoroutineScope()
    // Runs on first composition and again whenever canStart changes, clearing enabled so the
    // mission button becomes usable again. This also ends a lockout that has not yet timed out.
    LaunchedEffect(routeState.canStart) {
        routeState.enabled = false
    }

    // Only a change of routeKind triggers the cross-fade. Changes in returningHome or active swap
    // the layout inside the same content without animation.
    AnimatedContent(routeState.routeKind,
        label = "Animated Mission Control Panel",
        transitionSpec = { fadeIn() togetherWith fadeOut() }) { missionType ->
        when {
            // The not-started layout needs all three conditions. If any one fails, for example
            // active is true while the kind is None, the active layout is chosen.
            missionType == MissionType.None &&
                    !routeState.returningHome &&
                    !routeState.active -> {
                Row(
                    modifier = modifier
                        .wrapContentHeight()
                        .width(panelWidth)
                        .background(AppColors.colorWhite.copy(alpha = 0.9f), CircleShape),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {
                    // onGoToLocation becomes the area scan button's handler, and onRouteClick goes
                    // to the route button.
                    NotStartedMissionControls(routeState, controlWidth,
                        onGoToLocation, onRouteClick)
                }
            }
            else -> {
                Row(
                    modifier = modifier
                        .wrapContentHeight()
                        .width(panelWidth)
                        .background(AppColors.colorWhite.copy(alpha = 0.9f), CircleShape),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween) {
                    // The mission click sets enabled, which disables the left button. It then
                    // calls the caller's handler and clears enabled after 3000 ms. The right
                    // button's go action is wired to onStartClick.
                    ActiveMissionControls(routeState, controlWidth,
                        onMissionClick = {
                            routeState.enabled = true
                            onMissionClick()
                            scope.launch {
                                delay(3000)
                                routeState.enabled = false
                            }
                        },
                        onGoClick = onStartClick,
                        onReturnClick)
                }
            }
        }
    }
}
