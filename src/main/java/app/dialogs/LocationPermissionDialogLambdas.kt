/*
 * Holds four composable lambdas for a location dialog: two button labels and two message texts.
 * The labels use a RowScope receiver and the messages take none, so each matches the kind of slot
 * it is meant for. Each lambda reads its string resource and theme values only when it runs inside
 * composition, so the text follows the current locale and theme.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import eu.eldenia.fishdeeper.R

// Shared composable content for the location-permission dialog
object LocationPermissionDialogLambdas {
    /**
     * RowScope receiver matches the content-slot type of Material buttons, so this can be passed
     * straight in as a button's content.
     */
    val editSettingsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.connection_button_edit_app_settings),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }

    /**
     * Uses the same secondary colour and button style as editSettingsButton, so both labels look
     * alike.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }

    /**
     * Takes no receiver, so it fits any plain composable slot; h6 makes it larger than the body2
     * text in sonarPermissionText.
     */
    val locationRationaleText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.connection_message_app_needs_to_access_your_location),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }

    /**
     * Secondary message in body2 on onPrimary, pairing with locationRationaleText as heading and
     * body.
     */
    val sonarPermissionText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.connection_message_app_uses_location_permission_to_connected_to_deeper_sonar),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2,
        )
    }
}
