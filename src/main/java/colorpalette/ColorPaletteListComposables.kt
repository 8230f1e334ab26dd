/*
 * Holds reusable composable lambdas for screen slots: two that draw nothing, a title read from a
 * string resource, and a back-arrow icon, each colored with the theme's onSurface.
 */
package colorpalette

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.AppStrings

object ColorPaletteListComposables {
    /**
     * Draws nothing, for slots that must receive a composable but show no content.
     */
    val emptyLambda1: @Composable (() -> Unit) = {}

    val titleLambda: @Composable (() -> Unit) = @Composable {
        Text(
            text = stringResource(AppStrings.colorPalettes),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * The AutoMirrored arrow flips direction in right-to-left layouts.
     */
    val backIconLambda: @Composable (() -> Unit) = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "backIcon",
            tint = MaterialTheme.colors.onSurface
        )
    }

    val emptyLambda4: @Composable (() -> Unit) = {}
}
