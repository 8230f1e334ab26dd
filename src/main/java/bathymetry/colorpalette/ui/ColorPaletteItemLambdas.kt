/*
 * Holds three composable label lambdas for palette menu entries, each showing one string resource
 * as body2 text; as object properties, each lambda is created once and reused on every
 * recomposition.
 */
package bathymetry.colorpalette.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.AppStrings

internal object ColorPaletteItemLambdas {
    /**
     * The RowScope receiver lets these be passed directly to any content slot typed RowScope.() ->
     * Unit.
     */
    val editItemContent: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringResource(AppStrings.paletteMenuFirstOption), style = MaterialTheme.typography.body2)
        }

    val copyItemContent: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringResource(AppStrings.paletteMenuSecondOption), style = MaterialTheme.typography.body2)
        }

    val deleteItemContent: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringResource(AppStrings.deleteLabel), style = MaterialTheme.typography.body2)
        }
}
