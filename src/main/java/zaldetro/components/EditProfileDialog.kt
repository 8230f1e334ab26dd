package zaldetro.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * Both the dismiss button, labelled by Reset, and a dismiss request call onDismiss. The confirm
 * button calls only onPositiveClick, never onDismiss.
 */
@Composable
fun EditProfileDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onPositiveClick,
                content = { EditProfileDialogComposables.Button() }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = { EditProfileDialogComposables.Reset() }
            )
        },
        title = { EditProfileDialogComposables.Title() },
        text = { EditProfileDialogComposables.Body() }
    )
}
