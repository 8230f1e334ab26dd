/*
 * Supplies a dialog title and a button label as composable lambdas stored in object vals, so every
 * caller reuses the same instances; each reads a string resource and styles it from MaterialTheme.
 */
package subscriptions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.ResourceIds

object PremiumExtendedDialogComposables {
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            stringResource(ResourceIds.premiumExtendedTitle),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }

    /**
     * The RowScope receiver lets this be passed straight to TextButton as content; the text is the
     * shared dismissButton string in the secondary colour.
     */
    internal val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(ResourceIds.dismissButton),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
}
