/*
 * Keeps the fixed title and dismiss-button text for a no-internet prompt as composable lambdas,
 * created once with the object, so callers pass the same slot content each time.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

object NoInternetDialogSingletons {

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.all_no_internet),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a row-scoped content slot, such as a button's
     * content.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_not_now),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
}
