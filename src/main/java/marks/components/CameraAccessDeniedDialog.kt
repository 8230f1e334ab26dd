/*
 * Builds the dialog shown when camera access is denied, using string resources for its title,
 * message and two buttons. Confirm runs onPositiveClick, while dismissing runs onDismiss.
 */
package marks.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.components.MaterialAlertDialog
import app.fishing.res.StringIds

/**
 * Holds no visibility state of its own, and the callbacks only report the user's choice, so the
 * caller must decide when to hide it.
 */
@Composable
fun CameraAccessDeniedDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
) {
    // onDismiss is used both as the dismiss request and as the dismiss button's action, so both
    // paths reach the same callback.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onPositiveClick) {
                // The confirm button calls only onPositiveClick, not onDismiss.
                Text(
                    text = stringResource(id = StringIds.cameraAccessDeniedConfirm),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = stringResource(id = StringIds.cameraAccessDeniedDismiss),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = {
            Text(
                text = stringResource(id = StringIds.cameraAccessDeniedTitle),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
        },
        text = {
            Text(
                text = stringResource(id = StringIds.cameraAccessDeniedMessage),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.body2
            )
        }
    )
}
