/*
 * Holds the title and two button labels that CancelEditDialog uses, styled the same way as the
 * add-photo dialog: an onPrimary h6 title and secondary, button-styled labels.
 */
package brinotix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fishing.res.StringIds

internal object CancelEditDialogComposables {
    val titleText: @Composable () -> Unit
        @Composable
        get() = {
            Text(
                text = stringResource(StringIds.cancelEditTitle),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
        }
    /**
     * The RowScope receiver lets this be passed straight to the content parameter of TextButton,
     * as CancelEditDialog does.
     */
    val dismissButtonText: @Composable RowScope.() -> Unit
        @Composable
        get() = {
            Text(
                text = stringResource(StringIds.cancelEditDismiss),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.button
            )
        }
    val confirmButtonText: @Composable RowScope.() -> Unit
        @Composable
        get() = {
            Text(
                text = stringResource(StringIds.cancelEditConfirm),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.button
            )
        }
}
