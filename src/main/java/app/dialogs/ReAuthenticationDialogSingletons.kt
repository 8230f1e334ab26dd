/*
 * Holds the text slots for a re-authentication dialog as values built once in an object, so every
 * access returns the same lambda instance. Each one resolves its string with stringResource only
 * when it is composed, so the text follows the current resources.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

internal object ReAuthenticationDialogSingletons {
    /**
     * The RowScope receiver matches the content slot type that TextButton takes.
     */
    val loginButtonLambda: @Composable() (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.login_button_login),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
    val authFailedTitleLambda: @Composable() (() -> Unit) = {
        Text(
            stringResource(R.string.dialog_title_authentication_failed),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }
    val passwordChangedLambda: @Composable() (() -> Unit) = {
        Text(
            stringResource(R.string.dialog_message_password_changed),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}
