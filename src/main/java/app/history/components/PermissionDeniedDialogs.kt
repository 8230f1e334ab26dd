/*
 * Shows an alert with title, body text, and confirm and cancel buttons, built on the app's
 * MaterialAlertDialog.
 */
package app.history.components

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.components.MaterialAlertDialog

@Composable
internal fun PermissionDeniedDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    // Cancel and outside dismissal both call onDismiss, while confirm calls only onPositiveClick,
    // so the caller must also hide the dialog there.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onPositiveClick) { Text(text = stringResource(R.string.history_settings_deny_dialog_edit_settings_button)) } },
        dismissButton = { TextButton(onDismiss) { Text(text = stringResource(R.string.history_settings_deny_dialog_cancel_button)) } },
        title = { Text(text = stringResource(R.string.history_settings_deny_dialog_title)) },
        text = { Text(text = stringResource(R.string.history_settings_deny_dialog_body)) }
    )
}
