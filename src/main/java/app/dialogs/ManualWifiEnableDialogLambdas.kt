/*
 * Supplies composable lambdas for a dialog about Wi-Fi being off: a settings button label, a
 * cancel button label, a title and an explanation. Being vals on an object, each lambda is built
 * once and the same instance is returned on every read.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

object ManualWifiEnableDialogLambdas {

    val settingsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_button_wifi_settings),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Title and explanation take no receiver, so they fit any composable slot; they differ only in
     * text and style, h6 versus body2.
     */
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_message_wifi_is_disabled),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }

    val explanation: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_message_wifi_explanation),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}
