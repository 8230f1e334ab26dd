/*
 * Holds ready-made composable lambdas for a low-power-mode dialog: two button labels, a title and
 * a message. Each lambda only emits one Text whose string is read from resources during
 * composition, so it follows the current locale.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

object LowPowerModeDialogLambdas {

    /**
     * The RowScope receiver means this can only be invoked inside a RowScope, such as a Row or a
     * slot typed that way.
     */
    val dontShowAgainButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.common_button_dont_show_this_again),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    val okButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.common_button_ok_got_it),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_title_low_power_mode_is_enabled),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }

    val message: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_message_low_power_mode_enabled),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}
