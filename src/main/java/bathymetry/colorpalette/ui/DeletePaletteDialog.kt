/*
 * Shows a confirmation alert before a palette is deleted. The caller passes the palette title and
 * three callbacks, which are wired to the confirm button, the cancel button and a dismiss request
 * from outside the buttons. The button labels and the title come from DeletePaletteDialogLambdas,
 * while the message is built here because it depends on the title.
 */
package bathymetry.colorpalette.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.components.MaterialAlertDialog
import resources.AppStrings

/**
 * Deletes nothing and hides itself on no event; the caller's callbacks must act and stop composing
 * it.
 */
@Composable
fun DeletePaletteDialog(
    title: String,
    onDismiss: () -> Unit,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
        MaterialAlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDeleteClick, content = DeletePaletteDialogLambdas.deleteButtonContent)
            },
            dismissButton = {
                TextButton(onClick = onCancelClick, content = DeletePaletteDialogLambdas.cancelButtonContent)
            },
            title = DeletePaletteDialogLambdas.titleContent,
            text = {
                // An empty title falls back to the generic palette name
                Text(
                    stringResource(
                        AppStrings.deletePaletteMessage,
                        "\"${title.ifEmpty { stringResource(AppStrings.unnamedPalette) }}\""
                    ),
                    color = Color.White,
                    style = MaterialTheme.typography.body2
                )
            }
        )
}
