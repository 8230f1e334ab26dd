/*
 * Shows a one-button notice whose title, body and button content come from
 * MarkCreationMonthDoesNotMatchNowDialogComposables.
 */
package zaldetro.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun MarkCreationMonthDoesNotMatchNowDialog(
    onDismiss: () -> Unit
) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                content = MarkCreationMonthDoesNotMatchNowDialogComposables.button
            )
        },
        title = MarkCreationMonthDoesNotMatchNowDialogComposables.title,
        text = MarkCreationMonthDoesNotMatchNowDialogComposables.body
    )
}
