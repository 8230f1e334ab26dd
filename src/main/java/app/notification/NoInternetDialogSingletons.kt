/*
 * Supplies the text content for a no-internet dialog as composable lambdas: a red button label,
 * plus a title and body in the onPrimary colour. Each lambda is created once with the object, so
 * callers pass the same instance on every recomposition.
 */
package app.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.theme.AppColors

object NoInternetDialogSingletons {
    /**
     * The RowScope receiver matches the content slot of buttons such as TextButton.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no_internet_button),
            color = AppColors.colorRed,
            style = MaterialTheme.typography.button
        )
    }

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.no_internet_title),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }

    val bodyLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.no_internet_body),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}
