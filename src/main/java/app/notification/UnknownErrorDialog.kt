/*
 * Shows an alert for an unknown error whose confirm button and dismiss request both call
 * onDismiss. The title and button text come from UnknownErrorDialogSingletons.
 */
package app.notification

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun UnknownErrorDialog(onDismiss: () -> Unit) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss, content = UnknownErrorDialogSingletons.buttonTextLambda)
        },
        title = UnknownErrorDialogSingletons.titleLambda
    )
}
