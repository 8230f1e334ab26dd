/*
 * Builds a MaterialAlertDialog with the title and dismiss label from
 * NotEnoughPointsDialogComposables; a dismiss request and a button press both call onDismiss.
 */
package subscriptions.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun NotEnoughPointsDialog(onDismiss: () -> Unit) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss, content = NotEnoughPointsDialogComposables.buttonLambda) },
        title = NotEnoughPointsDialogComposables.titleLambda,
    )
}
