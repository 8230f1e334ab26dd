/*
 * Builds a two-button alert whose title, body and button contents all come from shared values,
 * with both actions supplied by the caller.
 */
package zaldetro.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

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
                content = editProfileDialogActions[0]
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = editProfileDialogActions[1]
            )
        },
        title = editProfileDialogTitle,
        text = editProfileDialogContent
    )
}
