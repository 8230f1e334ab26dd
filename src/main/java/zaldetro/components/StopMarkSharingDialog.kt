/*
 * Asks the user to confirm that mark sharing should stop, using MaterialAlertDialog with two
 * TextButtons whose labels, title and body all come from StopMarkSharingLambdas.
 */
package zaldetro.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun StopMarkSharingDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
) {
    // The positive button calls only onPositiveClick, while the negative button and any dismiss
    // request share onDismiss, so the caller must hide the dialog in both paths.
    MaterialAlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                onClick = onPositiveClick,
                content = StopMarkSharingLambdas.firstTextButtonLambda,
            )
        },
        dismissButton = {
            TextButton(
                onClick = { onDismiss() },
                content = StopMarkSharingLambdas.secondTextButtonLambda,
            )
        },
        title = StopMarkSharingLambdas.stopMarkTitleLambda,
        text = StopMarkSharingLambdas.stopMarkBodyLambda,
    )
}
