/*
 * Holds the trailing icon composable used by the clickable outlined field. It is silver-tinted and
 * stored once in an object, so every caller reuses the same lambda.
 */
package ui.outlined

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resource.ids.AppDrawables
import ui.theme.AppColors

internal object TrailingIconHolder {
    val trailingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = AppDrawables.icTrailing),
            contentDescription = "trailingIcon",
            tint = AppColors.colorSilver,
        )
    }
}
