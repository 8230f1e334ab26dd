/*
 * Shows a two-button alert about mobile data affecting the connection, with its button labels,
 * title and text taken from ConnectionImpactByMobileDataDialogSingletons. The confirm button hands
 * off to onUpdateSettingsClick, and the cancel button reuses onDismiss.
 */
package app.dialogs

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun ConnectionImpactByMobileDataDialog(
    onDismiss: () -> Unit,
    onUpdateSettingsClick: () -> Unit
) {
    // onDismiss is passed in by position as the dialog's dismiss callback and again to the cancel
    // button, so both paths run the same callback.
    MaterialAlertDialog(
        onDismiss,
        confirmButton = {
            TextButton(
                onClick = onUpdateSettingsClick,
                content = ConnectionImpactByMobileDataDialogSingletons.settingsButton,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = ConnectionImpactByMobileDataDialogSingletons.cancelButton,
            )
        },
        title = ConnectionImpactByMobileDataDialogSingletons.title,
        text = ConnectionImpactByMobileDataDialogSingletons.explanation
    )
}
