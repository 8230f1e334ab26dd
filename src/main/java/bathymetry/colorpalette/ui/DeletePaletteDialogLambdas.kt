/*
 * Holds the fixed parts of the palette deletion dialog: two button labels in the theme's red with
 * the button style, and a white h6 title. As object values, they are built once and passed
 * unchanged on each recomposition.
 */
package bathymetry.colorpalette.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import resources.AppStrings
import ui.theme.AppColors

internal object DeletePaletteDialogLambdas {
    val deleteButtonContent: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(AppStrings.deleteLabel), color = AppColors.colorRed, style = MaterialTheme.typography.button)
        }

    val cancelButtonContent: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(AppStrings.cancelLabel), color = AppColors.colorRed, style = MaterialTheme.typography.button)
        }

    /**
     * Has no RowScope receiver, unlike the button labels, because the dialog's title slot takes a
     * plain composable.
     */
    val titleContent: @Composable () -> Unit =
        @Composable {
            Text(stringResource(AppStrings.deletePaletteTitle), color = Color.White, style = MaterialTheme.typography.h6)
        }
}
