/*
 * Shows an alert dialog whose confirm button calls onOpenLocationSettingsClicked and whose dismiss
 * button calls onDismiss. Its title, text and button contents come from
 * LocationProviderDialogLambdas, not from the lambdas that the gadget-connection permission dialog
 * uses.
 */
package app.dialogs

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * Has no visibility flag of its own, so the caller shows or hides the dialog by composing it or
 * not.
 */
@Composable
fun LocationPermissionNotGrantedForTrackingPositionDialog(
    onDismiss: () -> Unit,
    onOpenLocationSettingsClicked: () -> Unit,
) {
    // The cancel button and the dismiss request both go to onDismiss, so the caller cannot tell
    // them apart.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onOpenLocationSettingsClicked,
                content = LocationProviderDialogLambdas.providerEditSettingsButton,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = LocationProviderDialogLambdas.providerCancelButton,
            )
        },
        title = LocationProviderDialogLambdas.providerLocationRationaleText,
        text = LocationProviderDialogLambdas.providerLocationPermissionText,
    )
}
