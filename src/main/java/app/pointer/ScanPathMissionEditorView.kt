/*
 * Renders the point-action editor overlay for a scan path. ScanPathMissionEditorView copies the
 * caller's lambdas into a remembered ItemCallbackHolder and draws the editor body only while
 * pointState.active is true. The body briefly flashes an orange backdrop when errorType is
 * NotReachable. Above an always-present start button, it shows either an "unavailable" message or
 * the hopper sub-function row. Each hopper button reports its ActionType through itemCallback, and
 * the highlighted main button calls firstAction.
 */
package app.pointer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.quadadex.ActionType
import app.components.ControlButton
import app.mapitem.Effects
import resources.IconIds
import resources.StringIds
import ui.theme.AppTheme
import ui.extensions.supportWideScreenSurface
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import ui.theme.body2Style

/**
 * When mission editor is shown to create action for point.
 *
 * @param modifier Modifier for an editor.
 * @param pointState State bundle with information about point action
 * @param callbacks Holder of the editor callbacks.
 */
@Composable
fun AreaScanMissionEditorViewImpl(
    modifier: Modifier,
    pointState: PointActionState,
    callbacks: ItemCallbackHolder
) {
    // Holds the backdrop's target at orange after a NotReachable error, until the fade-in
    // animation finishes.
    var isErrorShown by remember { mutableStateOf(false) }
    // Keyed on errorType, so this runs only when the error value changes. Staying on NotReachable
    // does not set the flag again, but leaving and re-entering it does.
    LaunchedEffect(pointState.errorType) {
        if (pointState.errorType == Effects.EditError.NotReachable) {
            isErrorShown = true
        }
    }
    // Only the start button's tint depends on this value. None and NotReachable keep it green, and
    // any other error turns it orange.
    val backgroundColor = when(pointState.errorType) {
        Effects.EditError.None, Effects.EditError.NotReachable -> AppColors.colorGreenDeep.copy(alpha = AppTheme.colors.softAlpha)
        else -> AppColors.colorOrange.copy(alpha = AppTheme.colors.softAlpha)
    }
    val updatedBackgroundColor by rememberUpdatedState(backgroundColor)
    // The target is orange while the error is NotReachable or the flag is set, and transparent
    // otherwise. Example: NotReachable then None. The flag keeps the target orange until the
    // fade-in completes, the listener clears the flag, and the next recomposition fades the
    // backdrop back to transparent.
    val errorBackgroundColor = animateColorAsState(
        targetValue =
            if (pointState.errorType == Effects.EditError.NotReachable || isErrorShown) {
                AppColors.colorOrange.copy(alpha = AppTheme.colors.strongAlpha)
            } else {
                isErrorShown = false
                Color.Transparent
            },
        label = "Error background color",
        finishedListener = {
            isErrorShown = false
        }
    )
    // Arrangement.Bottom pins the content to the bottom edge, while the animated backdrop still
    // fills the whole area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .background(errorBackgroundColor.value),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An unselected point gets a centred message instead of the hopper row. The 56dp minimum
        // height keeps the layout from collapsing when the text is short.
        if (!pointState.selected) {
            Text(
                text = stringResource(StringIds.missionUnavailable),
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .supportWideScreenSurface()
                    .heightIn(min = 56.dp),
                color = AppColors.colorBlack,
                textAlign = TextAlign.Center,
                style = body2Style
            )
        } else {
            SubFunctions(pointState, callbacks)
        }
        // The start button is always drawn but is disabled for an unselected point. NotReachable
        // is passed down as None, so that error shows only through the backdrop flash, not on the
        // button.
        StartButton(
            modifier = Modifier,
            remainingPoints = pointState.timestamp,
            editError = if (pointState.errorType == Effects.EditError.NotReachable) Effects.EditError.None else pointState.errorType,
            enabled = pointState.selected,
            colors = startButtonColors(
                backgroundColor = updatedBackgroundColor
            ),
            onStartClick = callbacks.secondAction
        )
    }
}

/**
 * Show point action editor used for scan path as point action.
 *
 * @param modifier Modifier for editor.
 * @param pointState State of the point action; the editor is shown only while it is active.
 */
@Composable
fun ScanPathMissionEditorView(
    modifier: Modifier = Modifier,
    pointState: PointActionState = PointActionState(),
    onHopperSelected: (ActionType) -> Unit = {},
    firstAction: () -> Unit = {},
    secondAction: () -> Unit = {}
) {
    // Created once and reused. Its fields are overwritten on every recomposition below, so
    // children always receive the same holder carrying the caller's latest lambdas.
    val itemCallbacks = remember {
        ItemCallbackHolder()
    }
    itemCallbacks.itemCallback = onHopperSelected
    itemCallbacks.firstAction = firstAction
    itemCallbacks.secondAction = secondAction
    // The callbacks are still refreshed while inactive, but nothing is drawn.
    if (pointState.active) {
        AreaScanMissionEditorViewImpl(
            modifier = modifier,
            pointState,
            itemCallbacks
        )
    }
}

/**
 * Hopper button to select.
 */
@Composable
fun SubFunctionButton(
    iconRes: Int,
    isSelected: Boolean,
    isEnabled: Boolean,
    isHighlighted: Boolean = false,
    onClick: () -> Unit,
) {
    // A selected button is solid green with a white icon. An unselected one uses a green icon on a
    // 15% green tint.
    val colors = if (isSelected) {
        functionControlButtonColors(
            contentColor = AppColors.colorWhite,
            backgroundColor = AppColors.colorGreenDeep,
        )
    } else {
        functionControlButtonColors(
            contentColor = AppColors.colorGreenDeep,
            backgroundColor = AppColors.colorGreenDeep.copy(alpha = 0.15f)
        )
    }
    // A highlighted button overrides both selection styles with orange colours and shrinks its
    // icon from 36dp to 24dp.
    ControlButton(
        icon = iconRes,
        modifier = Modifier.width(56.dp).height(48.dp),
        iconSize = if (isHighlighted) 24.dp else 36.dp,
        cornerRadius = 26.dp,
        enabled = isEnabled,
        colors = if (isHighlighted) functionControlButtonColors(
            contentColor = AppColors.colorOrange,
            backgroundColor = AppColors.colorOrange.copy(alpha = 0.15f)
        ) else colors,
        onClick = onClick,
    )
}

/**
 * Composable with possible sub-functions
 */
@Composable
fun SubFunctions(
    pointState: PointActionState,
    callbacks: ItemCallbackHolder
) {
    Card(
        modifier = Modifier
            .padding(horizontal = AppDimens.padding)
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(26.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.colorWhite.copy(alpha = 0.5f),
        )
    ) {
        Row(
            modifier = Modifier
                .padding(2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The three hopper buttons appear only while the point is pressed and not hovered,
            // animating in and out. The main button after this block stays visible either way.
            AnimatedVisibility(visible = !pointState.hovered && pointState.pressed) { // show sub functions
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A hopper is disabled when it appears in notAvailablePointActions and shown
                    // as selected when it appears in thisPointActions. The same pattern repeats
                    // for the back and right hoppers.
                    SubFunctionButton(
                        iconRes = IconIds.leftHopper,
                        isEnabled = !pointState.notAvailablePointActions.items.contains(ActionType.OpenLeftHopper),
                        isSelected = pointState.thisPointActions.items.contains(ActionType.OpenLeftHopper)
                    ) {
                        // itemCallback is read from the holder at click time, so a click always
                        // reaches the caller's latest handler.
                        callbacks.itemCallback(ActionType.OpenLeftHopper)
                    }
                    Spacers.spacerHorizontal(2.dp)
                    SubFunctionButton(
                        iconRes = IconIds.backHopper,
                        isEnabled = !pointState.notAvailablePointActions.items.contains(ActionType.OpenBackHopper),
                        isSelected = pointState.thisPointActions.items.contains(ActionType.OpenBackHopper)
                    ) {
                        callbacks.itemCallback(ActionType.OpenBackHopper)
                    }
                    Spacers.spacerHorizontal(2.dp)
                    SubFunctionButton(
                        iconRes = IconIds.rightHopper,
                        isEnabled = !pointState.notAvailablePointActions.items.contains(ActionType.OpenRightHopper),
                        isSelected = pointState.thisPointActions.items.contains(ActionType.OpenRightHopper)
                    ) {
                        callbacks.itemCallback(ActionType.OpenRightHopper)
                    }
                    // This wider 8dp gap separates the three hopper choices from the main button.
                    Spacers.spacerHorizontal(8.dp)
                }
            }
            // This button is always enabled and never shown as selected, and it uses the orange
            // highlighted style. Its click calls firstAction.
            SubFunctionButton(
                iconRes = IconIds.hopper,
                isSelected = false,
                isHighlighted = true,
                isEnabled = true,
                onClick = callbacks.firstAction
            )
        }
    }
}

/**
 * Wraps ButtonDefaults.buttonColors with silver disabled colours, at 33% alpha for content and 15%
 * for background. Callers therefore only supply the enabled content and background colours.
 */
@Composable
fun functionControlButtonColors(
    contentColor: Color,
    backgroundColor: Color,
    disabledContentColor: Color = AppColors.silver.copy(alpha = 0.33f),
    disabledBackgroundColor: Color = AppColors.silver.copy(alpha = 0.15f)
): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    disabledBackgroundColor = disabledBackgroundColor,
    disabledContentColor = disabledContentColor
)
