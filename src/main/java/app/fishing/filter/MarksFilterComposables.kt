/*
 * Stores the filter screen's title, close and apply-filters visuals as composable lambda values,
 * so layouts can take them as slot parameters and call them inside their own composition.
 */
package app.fishing.filter

import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.fishing.res.DrawableIds
import app.fishing.res.StringIds

/*
 * AN OBJECT CONTAINING THE COMPOSABLES USED IN THE FILTER
 * SCREEN. IT CAN BE USED TO PASS COMPOSABLES TO LAYOUTS
 */
object MarksFilterComposables {
    /**
     * Resolves the title string during composition and styles it with the theme's h6 typography.
     */
    val titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.filterTitle),
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * With no modifier given, the image takes the drawable's intrinsic size.
     */
    val closeIconComposable: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableIds.closeIcon),
            contentDescription = "closeIcon"
        )
    }

    val applyFiltersIconComposable: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableIds.applyFiltersIcon),
            contentDescription = "applyFiltersIcon"
        )
    }

}
