package scancontrol

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.icons.IconIds

/**
 * Kept in an object so callers reuse one lambda instance instead of creating one per
 * recomposition.
 */
object ComposableSingletons {
    // Close icon drawn in its own colours (no tint applied)
    val scanCloseIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconIds.close),
            contentDescription = "Close Icon",
            tint = Color.Unspecified,
        )
    }
}
