/*
 * Builds a two-button alert dialog. The caller supplies the title text and both callbacks, while
 * the button contents and body message are fixed lambdas from MobileDataWarningDialogLambdas.
 */
package app.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun MobileDataWarningDialog(
    onDismiss: () -> Unit,
    onDownloadClick: () -> Unit,
    title: String
) {

    // A dismiss request and the second button both call onDismiss, so the caller handles a single
    // cancel path. Only the first button calls onDownloadClick.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDownloadClick,
                content = MobileDataWarningDialogLambdas.downloadButton
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = MobileDataWarningDialogLambdas.notNowButton
            )
        },
        title = {
            Text(
                text = title,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
        },
        text = MobileDataWarningDialogLambdas.message
    )

}
