/*
 * Provides composable lambdas for a mobile-data warning dialog: download and not-now button labels
 * plus a message, with no title lambda.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

object MobileDataWarningDialogLambdas {

    /**
     * Like the other button lambdas, this needs a RowScope receiver and uses the theme's button
     * typography and secondary color.
     */
    val downloadButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_download),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    val notNowButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_not_now),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Body text uses body2 and onPrimary, matching the other dialogs' messages.
     */
    val message: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_message_mobile_data),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}
