/*
 * Shows a dialog that asks the user to confirm abandoning an edit. It wires the two callbacks to
 * buttons whose title and labels come from CancelEditDialogComposables.
 */
package brinotix

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun CancelEditDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    // onDismiss is used both by the dismiss button and as onDismissRequest, so both routes run the
    // same handler.
    MaterialAlertDialog(
        title = CancelEditDialogComposables.titleText,
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = CancelEditDialogComposables.dismissButtonText
            )
        },
        confirmButton = {
            TextButton(
                onClick = onPositiveClick,
                content = CancelEditDialogComposables.confirmButtonText
            )
        },
        onDismissRequest = onDismiss
    )
}
