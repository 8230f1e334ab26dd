/*
 * Provides the title and two button labels for a connect prompt as composable lambdas held in one
 * object. Each string is read with stringResource when its lambda composes, so the text follows
 * the current locale.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

object PreviouslyConnectedGadgetDialogSingletons {

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_title_connect_to_deeper),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * Both button lambdas share the RowScope receiver and the secondary color, and differ only in
     * their string.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_connect),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
}
