/*
 * Keeps the price-changed title and a dismiss label as composable lambdas in object vals, shared
 * by every caller; each renders a string resource with MaterialTheme colour and typography.
 */
package subscriptions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.ResourceIds

object PriceChangedDialogComposables {
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            stringResource(ResourceIds.priceChangedTitle),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }

    /**
     * The RowScope receiver fits TextButton's content parameter; the label reuses the
     * dismissButton string and is drawn in the secondary colour.
     */
    internal val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(ResourceIds.dismissButton),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
}
