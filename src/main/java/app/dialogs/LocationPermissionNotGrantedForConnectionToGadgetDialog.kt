/*
 * Shows an alert dialog with two buttons. The confirm button calls onEditAppSettingsClicked and
 * the dismiss button calls onDismiss, while the title, text and button contents all come from the
 * fixed composables in LocationPermissionDialogLambdas.
 */
package app.dialogs

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * Takes no visibility flag and holds no state, so the dialog stays up for as long as the caller
 * keeps composing it.
 */
@Composable
fun LocationPermissionNotGrantedForConnectionToGadgetDialog(
    onDismiss: () -> Unit,
    onEditAppSettingsClicked: () -> Unit,
) {
    // onDismiss handles both the cancel button and the dialog's dismiss request, so the caller
    // sees both in the same way.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onEditAppSettingsClicked,
                content = LocationPermissionDialogLambdas.editSettingsButton,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = LocationPermissionDialogLambdas.cancelButton,
            )
        },
        title = LocationPermissionDialogLambdas.locationRationaleText,
        text = LocationPermissionDialogLambdas.sonarPermissionText,
    )
}
