/*
 * Shows an alert dialog saying authentication failed and the password was changed, with a single
 * login button. The caller owns both callbacks and decides what closing the dialog or logging in
 * does.
 */
package app.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.components.MaterialAlertDialog
import app.components.MediumText

@Composable
fun ReAuthenticationDialog(
    onDismiss: () -> Unit,
    onLogin: () -> Unit,
) {
    // The dismiss request goes straight to onDismiss, and no dismissButton is passed, so the login
    // button is the only button this dialog supplies.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onLogin
            ) {
                MediumText(
                    text = stringResource(id = R.string.login),
                    style = MaterialTheme.typography.body1,
                    color = Color.Black
                )
            }
        },
        title = {
            Text(
                text = stringResource(id = R.string.auth_failed_title),
                style = MaterialTheme.typography.body1,
                color = Color.Black
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.password_changed),
                style = MaterialTheme.typography.body1,
                color = Color.Black
            )
        }
    )
}
