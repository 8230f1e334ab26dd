/*
 * Lays out a drone control panel as a row of columns holding flap, fix 3D, stealth and anchor
 * buttons and two battery cards, all read from one WelmeNoControlState. Clicks are not handled
 * here; each button forwards to a callback the caller passes in. The window height class decides
 * where the battery cards and the stealth and anchor pair go. With a compact height they move into
 * extra leading and trailing columns; otherwise they sit under the left and right flap buttons.
 * Every button and card is sized by widthProvider, which is called again each time the panel
 * recomposes.
 */
package controlcenter.welmeno

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.ControlButton
import battery.ui.BatteryLayout
import resources.IconIds
import resources.StringIds
import ui.theme.AppColors

/**
 * The overlay colour keeps its hue but gets a third of its alpha, so an alpha of 0.9 becomes 0.3.
 * Padding comes after background, so the 9.dp vertical inset lies inside the rounded fill.
 */
private val CardBackground: Modifier =
    Modifier
        .background(
            color = AppColors.colorOverlayDark.copy(alpha = AppColors.colorOverlayDark.alpha / 3f),
            shape = RoundedCornerShape(32.dp)
        )
        .padding(
            horizontal = 0.dp,
            vertical = 9.dp
        )

@Composable
fun WelmeNoFunctionsControlPanel(
    modifier: Modifier = Modifier,
    state: WelmeNoControlState = WelmeNoControlState(),
    windowSizeClass: WindowSizeClass,
    widthProvider: () -> Dp = { Dimens.mediumWidth.dp },
    onFix3dClick: () -> Unit = {},
    onLeftFlapClick: () -> Unit = {},
    onRightFlapClick: () -> Unit = {},
    onBottomFlapClick: () -> Unit = {},
    onStealthClick: () -> Unit = {},
    onAnchorClick: () -> Unit = {}
) {
    // The two height checks in this row are exact opposites. Each battery group and the stealth
    // and anchor pair is therefore built once, in either the outer or the inner columns.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.smallPadding.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With a compact height the batteries get their own leading column
        if (windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact) {
            // This column has 24.dp of top padding, while the flap columns have 16.dp. The extra
            // side columns therefore start slightly lower than the flap buttons.
            Column(
                modifier = Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(Dimens.smallPadding.dp),
                horizontalAlignment = Alignment.Start
            ) {
                DroneAndControllerBatteries(
                    state = state,
                    width = widthProvider()
                )
            }
        }

        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.smallPadding.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A flap button is active only while its flap state equals FlapState.Closed. The three
            // flap buttons share one description and differ by icon and state label.
            ControlButton(
                modifier = Modifier.width(widthProvider()),
                description = stringResource(StringIds.flap),
                icon = IconIds.leftFlap,
                stateDescription = stringResource(StringIds.leftFlapLabel),
                isActive = state.leftFlapState.isClosed(),
                onClick = onLeftFlapClick
            )

            // When the height is not compact, the battery cards go under the left flap button in
            // this column.
            if (windowSizeClass.heightSizeClass != WindowHeightSizeClass.Compact) {
                DroneAndControllerBatteries(
                    state = state,
                    width = widthProvider()
                )
            }
        }

        // This middle column has no top padding, so fix 3D sits higher than the flap buttons on
        // either side of it.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.smallPadding.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ControlButton(
                modifier = Modifier.width(widthProvider()),
                description = stringResource(StringIds.fix3d),
                icon = IconIds.fix3d,
                isActive = state.fix3dEnabled,
                onClick = onFix3dClick
            )

            ControlButton(
                modifier = Modifier.width(widthProvider()),
                description = stringResource(StringIds.flap),
                icon = IconIds.bottomFlap,
                stateDescription = stringResource(StringIds.bottomFlapLabel),
                isActive = state.bottomFlapState.isClosed(),
                onClick = onBottomFlapClick
            )
        }

        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.smallPadding.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ControlButton(
                modifier = Modifier.width(widthProvider()),
                description = stringResource(StringIds.flap),
                icon = IconIds.rightFlap,
                stateDescription = stringResource(StringIds.rightFlapLabel),
                isActive = state.rightFlapState.isClosed(),
                onClick = onRightFlapClick
            )

            // When the height is not compact, stealth and anchor go under the right flap button.
            if (windowSizeClass.heightSizeClass != WindowHeightSizeClass.Compact) {
                StealthAndAnchor(
                    state = state,
                    widthProvider = widthProvider,
                    onStealthClick = onStealthClick,
                    onAnchorClick = onAnchorClick
                )
            }
        }

        // With a compact height stealth and anchor get their own trailing column
        if (windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact) {
            Column(
                modifier = Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(Dimens.smallPadding.dp),
                horizontalAlignment = Alignment.Start
            ) {
                StealthAndAnchor(
                    state = state,
                    widthProvider = widthProvider,
                    onStealthClick = onStealthClick,
                    onAnchorClick = onAnchorClick
                )
            }
        }
    }
}

/**
 * Both cards get the same width and the shared CardBackground. The width is applied first, so the
 * rounded fill spans the full card width. The primary slider feeds the first card and the
 * secondary slider the second.
 */
@Composable
private fun DroneAndControllerBatteries(
    state: WelmeNoControlState,
    width: Dp = Dimens.mediumWidth.dp
) {
    BatteryLayout(
        model = state.primarySlider,
        icon = IconIds.primaryBattery,
        modifier = Modifier
            .width(width)
            .then(CardBackground)
    )

    BatteryLayout(
        model = state.secondarySlider,
        icon = IconIds.secondaryBattery,
        modifier = Modifier
            .width(width)
            .then(CardBackground)
    )
}

@Composable
private fun StealthAndAnchor(
    state: WelmeNoControlState,
    widthProvider: () -> Dp = { Dimens.mediumWidth.dp },
    onStealthClick: () -> Unit,
    onAnchorClick: () -> Unit
) {
    // This button is always shown as active. Only its state text changes between the on and off
    // labels, based on powerState.
    ControlButton(
        modifier = Modifier.width(widthProvider()),
        description = stringResource(StringIds.stealth),
        stateDescription = state.powerState.stateLabel(),
        isActive = true,
        onClick = onStealthClick
    )

    // Anchor shows as active only when the combined flap state is closed. Its label is fixed,
    // unlike the stealth label.
    ControlButton(
        modifier = Modifier.width(widthProvider()),
        description = stringResource(StringIds.anchor),
        stateDescription = stringResource(StringIds.anchorLabel),
        isActive = state.combinedFlapState.isClosed(),
        onClick = onAnchorClick
    )
}

/**
 * This when is used as an expression, so it must cover every State value. A new State value will
 * not compile until a branch and a string for it are added here.
 */
@Composable
private fun State.stateLabel(): String = when (this) {
    State.Off -> stringResource(StringIds.off)
    State.On -> stringResource(StringIds.on)
}

/**
 * Any value other than FlapState.Closed, including any middle or unknown state, counts as not
 * closed and turns the button off.
 */
private fun FlapState.isClosed(): Boolean = this == FlapState.Closed
