/*
 * Holds the title and button content for NotEnoughPointsDialog as composable lambdas kept in vals,
 * so every use shares one instance; each reads a string resource and styles it from MaterialTheme.
 */
package subscriptions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.ResourceIds

object NotEnoughPointsDialogComposables {
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            stringResource(ResourceIds.notEnoughPointsTitle),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }

    /**
     * The RowScope receiver matches TextButton's content slot; the label is the shared
     * dismissButton string in the secondary colour.
     */
    internal val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(ResourceIds.dismissButton),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
}
