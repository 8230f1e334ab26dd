/*
 * Holds two reusable composable icon lambdas, for close and confirm actions, that can be passed
 * wherever an icon slot expects a composable.
 */
package app.marks.location

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.fishing.res.DrawableIds

object MarkLocationComposables {
    val closeIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = "Close Icon")
    }

    /**
     * Draws a drawable resource rather than a material vector, tinted with the theme's onSurface
     * colour so it follows the active theme.
     */
    val confirmIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_confirm),
            contentDescription = "confirmIcon",
            tint = MaterialTheme.colors.onSurface
        )
    }
}
