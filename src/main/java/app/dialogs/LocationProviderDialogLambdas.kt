/*
 * Holds four composable lambdas for a dialog shown when location providers are disabled, in the
 * same shape as the permission dialog's set. The two button labels take a RowScope receiver for
 * button content slots, and the two texts take none. Three reuse the same string resources and
 * styles as their permission-dialog counterparts, while the body text uses a separate
 * location-permission string.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import eu.eldenia.fishdeeper.R

// Shared composable content for the location-provider-disabled dialog
object LocationProviderDialogLambdas {
    /**
     * Same string and style as the permission dialog's editSettingsButton; kept as a separate
     * value so this dialog can change it on its own.
     */
    val providerEditSettingsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.connection_button_edit_app_settings),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    /**
     * Secondary colour and button typography keep this label consistent with
     * providerEditSettingsButton.
     */
    val providerCancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    /**
     * Heading text with no receiver, styled h6 so it stands above the body2 text in
     * providerLocationPermissionText.
     */
    val providerLocationRationaleText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.connection_message_app_needs_to_access_your_location),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }
    /**
     * Differs from the permission dialog's body text only in its string resource; colour and
     * typography are the same.
     */
    val providerLocationPermissionText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.toast_request_location_permission),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2,
        )
    }
}
