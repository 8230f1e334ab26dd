/*
 * Holds the cancel and OK button labels for a rename dialog as object-level lambdas, so the same
 * instances are reused across recompositions; both use the theme secondary color and button
 * typography.
 */
package app.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

internal object RenameScanDialogSingletons {

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Styled the same as the cancel label, so the two buttons differ only in their text.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_ok),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
}
