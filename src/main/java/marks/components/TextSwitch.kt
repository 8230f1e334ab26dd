/*
 * Draws one full-width row with a label on the left and a switch on the right, both driven by
 * TextSwitchState. The switch keeps no checked value of its own. It shows state.isChecked and
 * passes each toggle to onCheckedChange, so the caller must supply an updated state for the change
 * to appear.
 */
package marks.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.state.TextSwitchState
import ui.theme.AppColors

@Composable
fun TextSwitch(
    state: TextSwitchState,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // The row has a fixed 48dp height, and SpaceBetween pushes the label and the switch to
    // opposite ends.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(state.text),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.subtitle1
        )
        // While isEnabled is false, the switch ignores taps and onCheckedChange is not called. A
        // track alpha of 1.0 draws the red and charcoal tracks fully opaque.
        Switch(
            checked = state.isChecked,
            onCheckedChange = onCheckedChange,
            enabled = state.isEnabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppColors.colorWhite,
                checkedTrackColor = AppColors.colorRed,
                checkedTrackAlpha = 1.0f,
                uncheckedThumbColor = AppColors.colorWhite,
                uncheckedTrackColor = AppColors.colorCharcoal,
                uncheckedTrackAlpha = 1.0f
            )
        )
    }
}
