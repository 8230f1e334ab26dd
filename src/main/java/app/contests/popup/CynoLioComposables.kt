/*
 * Supplies fixed composable lambdas: an empty placeholder, an untinted close icon, and a
 * CynoLioContent dialog built from a fresh WhatsNewState, the cynoLio title and description
 * strings, and a back handler that does nothing.
 */
package app.contests.popup

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.resource.ids.AppDrawables
import app.resource.ids.AppStrings

object CynoLioComposables {
    val placeholderComposable: @Composable () -> Unit = {}

    /**
     * Color.Unspecified keeps the drawable's own colors instead of applying a tint.
     */
    val closeIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppDrawables.close),
            contentDescription = "closeIcon",
            tint = Color.Unspecified,
        )
    }

    val dialogComposable: @Composable () -> Unit = {
        CynoLioContent(
            state = WhatsNewState(),
            label = AppStrings.cynoLioTitle,
            description = AppStrings.cynoLioDescription,
            onBackClick = {},
        )
    }
}
