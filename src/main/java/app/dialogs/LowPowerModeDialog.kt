/*
 * Shows an alert dialog whose confirm slot calls onDontShowAgain and whose dismiss slot calls
 * onDismiss. Title, message and button contents come from LowPowerModeDialogLambdas.
 */
package app.dialogs

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * Keeps no state, so any record that the dialog should not be shown again is up to the
 * onDontShowAgain handler.
 */
@Composable
fun LowPowerModeDialog(
    onDismiss: () -> Unit,
    onDontShowAgain: () -> Unit,
) {
    // The okButton content sits in the dismiss slot, so pressing it has the same effect as a
    // dismiss request.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDontShowAgain,
                content = LowPowerModeDialogLambdas.dontShowAgainButton,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = LowPowerModeDialogLambdas.okButton,
            )
        },
        title = LowPowerModeDialogLambdas.title,
        text = LowPowerModeDialogLambdas.message,
    )
}
