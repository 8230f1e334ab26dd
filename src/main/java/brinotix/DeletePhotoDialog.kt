/*
 * Asks the user to confirm a deletion in a dialog built on the shared MaterialAlertDialog, with a
 * start-aligned title and confirm and cancel text buttons. Nothing here hides the dialog, so the
 * caller decides when it is shown.
 */
package brinotix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.components.MaterialAlertDialog
import ui.theme.AppColors

@Composable
fun DeletePhotoDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    // Cancel and an outside dismiss request both call onDismiss. Confirm calls only
    // onPositiveClick, so the caller must also close the dialog then.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onPositiveClick) {
                // Both buttons use the same silver text, so they look alike.
                Text(
                    text = stringResource(R.string.confirm),
                    color = AppColors.colorSilver
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = stringResource(R.string.cancel),
                    color = AppColors.colorSilver
                )
            }
        },
        title = {
            Text(
                stringResource(id = R.string.alert_delete),
                style = MaterialTheme.typography.h6,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
            )
        }
    )
}
