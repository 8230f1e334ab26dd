/*
 * Shows a two-button alert whose title, body and button contents come from
 * MissingCatchDetailsDialogComposables; the caller decides what confirming and closing do.
 */
package zaldetro.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun MissingCatchDetailsDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onPositiveClick,
                content = MissingCatchDetailsDialogComposables.buttonEnd
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = MissingCatchDetailsDialogComposables.button
            )
        },
        title = MissingCatchDetailsDialogComposables.title,
        text = MissingCatchDetailsDialogComposables.body
    )
}
