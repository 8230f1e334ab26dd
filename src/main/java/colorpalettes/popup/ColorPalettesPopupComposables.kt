/*
 * Holds ready-made composable lambdas for the color palettes popup, such as an empty slot, a close
 * icon and a full-screen scaffold. The scaffold gets its body from the padded-content lambda,
 * which draws the popup screen in its default state.
 */
package colorpalettes.popup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import resources.PaletteIcons

object ColorPalettesPopupComposables {
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Color.Unspecified applies no tint, so the close icon keeps the colors from its painter
     * resource.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(PaletteIcons.CLOSE),
            contentDescription = "closeIcon",
            tint = Color.Unspecified
        )
    }

    /**
     * Ignores the scaffold padding and shows the screen in its default state with no-op callbacks.
     */
    val paddedContent: @Composable (PaddingValues) -> Unit = {
        ColorPalettesPopupScreen(
            ColorPalettesPopupState(),
            onContinueClick = { },
            onDismissClick = { },
            onSupportEmailClick = { }
        )
    }

    /**
     * The scaffold fills the whole screen and passes its content padding to paddedContent.
     */
    val scaffoldContent: @Composable () -> Unit = {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = paddedContent
        )
    }

}
