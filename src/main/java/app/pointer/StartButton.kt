/*
 * Renders a debounced start button whose second line shows either the remaining points or an
 * edit-error message. By default the background is deep green, and translucent orange when
 * disabled. The button is clickable only when enabled is true and editError is None. The displayed
 * points come from remainingPoints, clamped so that an enabled button never shows zero.
 */
package app.pointer

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.DebounceButton
import app.mapitem.Effects.EditError
import app.strings.StringIds
import ui.theme.AppTheme
import ui.theme.AppColors
import ui.theme.body1Style
import ui.theme.captionStyle
import ui.theme.medium

@Composable
fun StartButton(
    modifier: Modifier = Modifier,
    remainingPoints: Long,
    editError: EditError,
    enabled: Boolean,
    colors: ButtonColors = startButtonColors(),
    onStartClick: () -> Unit,
) {
    // A false enabled, or any error other than None, disables the button; TooClose, for example,
    // disables it even though the label still shows points.
    val isEnabled = enabled && editError == EditError.None
    
    // A disabled button shows zero points, otherwise at least one
    val pointsText = if (enabled.not()) {
        0
    } else {
        // For example, a remainingPoints of 0 or -3 shows 1, and 7 shows 7.
        remainingPoints.coerceAtLeast(minimumValue = 1)
    }

    DebounceButton(
        onClick = onStartClick,
        modifier = modifier.padding(bottom = 24.dp),
        enabled = isEnabled,
        colors = colors,
        contentPadding = PaddingValues(start = 22.5.dp, top = 10.dp, end = 22.5.dp, bottom = 11.dp),
        orientation = Orientation.Vertical,
        content = {
            Text(
                text = stringResource(id = StringIds.startButtonTitle),
                color = AppColors.colorWhite,
                style = body1Style.medium(),
            )

            Text(
                text = when (editError) {
                    EditError.None -> stringResource(id = StringIds.startButtonPoints, pointsText)
                    EditError.NotReachable -> stringResource(id = StringIds.startButtonNotReachable)
                    EditError.Interrupted -> stringResource(id = StringIds.startButtonInterrupted)
                    // TooClose reuses the points label, as None does, but isEnabled is false; the
                    // button is therefore disabled yet still shows a count of at least 1 when
                    // enabled is true.
                    EditError.TooClose -> stringResource(id = StringIds.startButtonPoints, pointsText)
                    EditError.TooManyPoints -> stringResource(id = StringIds.startButtonUnavailable)
                    EditError.NotEnoughBattery -> stringResource(id = StringIds.startButtonUnavailable)
                },
                modifier = Modifier.animateContentSize(),
                color = AppColors.colorWhite,
                style = captionStyle,
            )
        }
    )
}

/**
 * The disabled background is orange at the theme's alpha, which sets a disabled start button apart
 * from the green enabled one.
 */
@Composable
fun startButtonColors(
    backgroundColor: Color = AppColors.colorGreenDeep,
    disabledBackgroundColor: Color = AppColors.colorOrange.copy(alpha = AppTheme.alpha()),
): ButtonColors =
    ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
    )
