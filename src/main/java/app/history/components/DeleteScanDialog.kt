/*
 * Shows a stateless MaterialAlertDialog whose title, body and button labels all come from lambdas
 * held in DeleteScanDialogSingletons; the caller controls visibility, so its callbacks must stop
 * composing this dialog.
 */
package app.history.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
internal fun DeleteScanDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    // onDismiss serves both as the dismiss request and as the cancel button's click, so both
    // behave the same way.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onPositiveClick,
                content = DeleteScanDialogSingletons.deleteButtonLambda
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = DeleteScanDialogSingletons.cancelButtonLambda
            )
        },
        title = DeleteScanDialogSingletons.titleLambda,
        text = DeleteScanDialogSingletons.bodyLambda
    )
}
