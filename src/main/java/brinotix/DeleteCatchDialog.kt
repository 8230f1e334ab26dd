/*
 * Shows a two-button alert dialog whose button contents and title come from
 * DeleteCatchDialogComposables. The confirm button calls onPositiveClick. The cancel button and
 * any outside dismiss request call onDismiss.
 */
package brinotix

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun DeleteCatchDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onPositiveClick,
                content = DeleteCatchDialogComposables.confirmButtonLambda,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = DeleteCatchDialogComposables.cancelButtonLambda,
            )
        },
        title = DeleteCatchDialogComposables.titleLambda,
    )
}
