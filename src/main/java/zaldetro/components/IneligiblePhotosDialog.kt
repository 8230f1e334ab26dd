/*
 * Shows a one-button notice whose title, body and button content all come from
 * IneligiblePhotosDialogComposables.
 */
package zaldetro.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun IneligiblePhotosDialog(
    onDismiss: () -> Unit
) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                content = IneligiblePhotosDialogComposables.button
            )
        },
        title = IneligiblePhotosDialogComposables.title,
        text = IneligiblePhotosDialogComposables.body
    )
}
