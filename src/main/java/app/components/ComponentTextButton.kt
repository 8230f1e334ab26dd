/*
 * Draws a pill-clipped text button at icon-size height whose label text and color come from
 * ComponentButtonState. Enabled and onClick are separate parameters rather than state fields, and
 * onClick defaults to doing nothing.
 */
package app.components

import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.fishing.model.ComponentButtonState
import ui.theme.AppDimens
import ui.theme.AppShapes

@Composable
fun ComponentTextButton(
    state: ComponentButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {

    TextButton(
        onClick = onClick,
        modifier = modifier
            .clip(AppShapes.pillShape)
            .height(AppDimens.iconSize),
        enabled = enabled
    ) {
        // The label always uses body1 styling; its color comes only from state.textColor.
        Text(
            text = stringResource(state.titleRes),
            color = state.textColor,
            style = MaterialTheme.typography.body1,
        )
    }

}
