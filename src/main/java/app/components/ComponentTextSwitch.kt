/*
 * Draws a full-width row with a label, optional caller content and a switch, all driven by one
 * SwitchState. The title fills the label, isOn sets the switch position, and isEnabled both
 * enables the switch and sets the label's opacity. The switch does not flip itself; it only
 * reports the new value through onCheckedChange, so the caller must update the state.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.fishing.model.SwitchState
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.spacerHorizontal

/**
 * With the default no-op handler, the switch shows the state but taps change nothing. The default
 * maxLines has no limit; a smaller value ends the label with an ellipsis.
 */
@Composable
fun ComponentTextSwitch(
    state: SwitchState,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = IgnoreBooleanAction,
    textStyle: TextStyle = MaterialTheme.typography.subtitle1,
    fontWeight: FontWeight = FontWeight.Normal,
    colors: SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = AppColors.colorRed,
        checkedTrackColor = AppColors.colorRed,
        checkedTrackAlpha = 0.5f,
        uncheckedThumbColor = AppColors.colorWhite,
        uncheckedTrackColor = AppColors.colorCharcoal,
        uncheckedTrackAlpha = 1f,
        disabledCheckedThumbColor = AppColors.colorSilver,
        disabledCheckedTrackColor = AppColors.colorCharcoal,
        disabledUncheckedThumbColor = AppColors.colorSilver,
        disabledUncheckedTrackColor = AppColors.colorCharcoal,
    ),
    maxLines: Int = Int.MAX_VALUE,
    content: @Composable RowScope.() -> Unit = {},
) {
    // The minimum height of AppDimens.iconSize keeps the switch's room on a short label.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = AppDimens.padding)
            .heightIn(min = AppDimens.iconSize),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dim the label while the switch is not highlighted (disabled)
        val textColor =
            if (state.isEnabled) AppColors.colorWhite else AppColors.colorWhite.copy(alpha = 0.3f)
        // weight(1f) gives the label all width left after the content, spacer and switch, so a
        // long title wraps or ellipsizes instead of pushing the switch out.
        Text(
            modifier = Modifier
                .padding(vertical = 14.dp)
                .weight(1f),
            text = state.title,
            color = textColor,
            style = textStyle,
            fontWeight = fontWeight,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
        // Caller content sits between the label and the switch.
        content()
        spacerHorizontal(16.dp)
        // Every switch from this component carries the same "switch" test tag.
        Switch(
            modifier = Modifier
                .semantics(properties = SwitchTestTagSetter),
            checked = state.isOn,
            onCheckedChange = onCheckedChange,
            enabled = state.isEnabled,
            colors = colors,
        )
    }
}
